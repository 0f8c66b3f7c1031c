/*
 * Holds one static, ordered table of icon entries, filled once by the static initializer. Each
 * entry pairs a numeric id, a drawable resource id, a lowercase name and a boolean flag. Three
 * lookup methods scan the table in order to translate between id, resource id and name. Each
 * returns the first match, or 0 when nothing matches. Ids are grouped by hundreds: categories
 * start at 1, income at 101, extra category icons at 201 and accounts at 301.
 */
package com.velrelix.app.mymoney.util;

import app.parcel.IconItem;

import com.velrelix.app.mymoney.R;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it serves as a namespace: no instance state or constructor
 * is defined, and nothing here needs an object.
 */
public abstract class DefaultCategories {

    /**
     * Holds 136 entries once initialization finishes. Order matters in principle because every
     * lookup stops at the first match. In the shown table each id, each drawable and each name
     * appears only once, so the order does not change any current result.
     */
    public static final ArrayList<IconItem> items = new ArrayList<>();

    static {
        // Category Icons
        items.add(new IconItem(1, R.drawable.category_car ,"category_car",false));
        // Expense category ids run from 1 to 20 without gaps, and every one of them passes false
        // as the last argument.
        items.add(new IconItem(2, R.drawable.category_cigarette ,"category_cigarette",false));
        items.add(new IconItem(3, R.drawable.category_clothing ,"category_clothing",false));
        items.add(new IconItem(4, R.drawable.category_entertainment ,"category_entertainment",false));
        items.add(new IconItem(5, R.drawable.category_food ,"category_food",false));
        items.add(new IconItem(6, R.drawable.category_health ,"category_health",false));
        items.add(new IconItem(7, R.drawable.category_home ,"category_home",false));
        items.add(new IconItem(8, R.drawable.category_insurance ,"category_insurance",false));
        items.add(new IconItem(9, R.drawable.category_shopping ,"category_shopping",false));
        items.add(new IconItem(10, R.drawable.category_sport ,"category_sport",false));
        items.add(new IconItem(11, R.drawable.category_tax ,"category_tax",false));
        items.add(new IconItem(12, R.drawable.category_telephone ,"category_telephone",false));
        items.add(new IconItem(13, R.drawable.category_bills ,"category_bills",false));
        items.add(new IconItem(14, R.drawable.category_baby ,"category_baby",false));
        items.add(new IconItem(15, R.drawable.category_electronics ,"category_electronics",false));
        items.add(new IconItem(16, R.drawable.category_beauty ,"category_beauty",false));
        items.add(new IconItem(17, R.drawable.category_social ,"category_social",false));
        items.add(new IconItem(18, R.drawable.category_education ,"category_education",false));
        items.add(new IconItem(19, R.drawable.category_transportation ,"category_transportation",false));
        items.add(new IconItem(20, R.drawable.category_transfer_to_deleted ,"category_transfer_to_deleted",false));
        // Income Icons
        items.add(new IconItem(101, R.drawable.category_awards ,"category_awards",false));
        // Income ids run from 101 to 109 and then jump to 121. Ids 110 to 120 are not used, so
        // getResIdById for any of them finds nothing and returns 0.
        items.add(new IconItem(102, R.drawable.category_coupons ,"category_coupons",false));
        items.add(new IconItem(103, R.drawable.category_grants ,"category_grants",false));
        items.add(new IconItem(104, R.drawable.category_lottery ,"category_lottery",false));
        items.add(new IconItem(105, R.drawable.category_refunds ,"category_refunds",false));
        items.add(new IconItem(106, R.drawable.category_rental ,"category_rental",false));
        items.add(new IconItem(107, R.drawable.category_salary ,"category_salary",false));
        items.add(new IconItem(108, R.drawable.category_sale ,"category_sale",false));
        items.add(new IconItem(109, R.drawable.category_transfer_from_deleted,"category_transfer_from_deleted",false));
        // From here through 175, every entry passes true as the last argument. Within this block,
        // the flag switches from false to true where the id sequence jumps.
        items.add(new IconItem(121, R.drawable.category_beach ,"category_beach",true));
        items.add(new IconItem(122, R.drawable.category_books ,"category_books",true));
        items.add(new IconItem(123, R.drawable.category_cable ,"category_cable",true));
        items.add(new IconItem(124, R.drawable.category_celebration ,"category_celebration",true));
        items.add(new IconItem(125, R.drawable.category_cooking ,"category_cooking",true));
        items.add(new IconItem(126, R.drawable.category_drinks ,"category_drinks",true));
        items.add(new IconItem(127, R.drawable.category_gas ,"category_gas",true));
        items.add(new IconItem(128, R.drawable.category_gift ,"category_gift",true));
        items.add(new IconItem(129, R.drawable.category_gym ,"category_gym",true));
        items.add(new IconItem(130, R.drawable.category_holiday ,"category_holiday",true));
        items.add(new IconItem(131, R.drawable.category_internet ,"category_internet",true));
        items.add(new IconItem(132, R.drawable.category_meal ,"category_meal",true));
        items.add(new IconItem(133, R.drawable.category_music ,"category_music",true));
        items.add(new IconItem(134, R.drawable.category_oil ,"category_oil",true));
        items.add(new IconItem(135, R.drawable.category_party ,"category_party",true));
        items.add(new IconItem(136, R.drawable.category_pet ,"category_pet",true));
        items.add(new IconItem(137, R.drawable.category_rail ,"category_rail",true));
        items.add(new IconItem(138, R.drawable.category_shoes ,"category_shoes",true));
        items.add(new IconItem(139, R.drawable.category_toiletries ,"category_toiletries",true));
        items.add(new IconItem(140, R.drawable.category_travel ,"category_travel",true));
        items.add(new IconItem(141, R.drawable.category_vacation ,"category_vacation",true));
        items.add(new IconItem(142, R.drawable.category_apple ,"category_apple",true));
        items.add(new IconItem(143, R.drawable.category_basketball ,"category_basketball",true));
        items.add(new IconItem(144, R.drawable.category_beer ,"category_beer",true));
        items.add(new IconItem(145, R.drawable.category_bike ,"category_bike",true));
        items.add(new IconItem(146, R.drawable.category_camera ,"category_camera",true));
        items.add(new IconItem(147, R.drawable.category_camping ,"category_camping",true));
        items.add(new IconItem(148, R.drawable.category_color ,"category_color",true));
        items.add(new IconItem(149, R.drawable.category_cpu ,"category_cpu",true));
        items.add(new IconItem(150, R.drawable.category_fireplace ,"category_fireplace",true));
        items.add(new IconItem(151, R.drawable.category_fish ,"category_fish",true));
        items.add(new IconItem(152, R.drawable.category_fruit ,"category_fruit",true));
        items.add(new IconItem(153, R.drawable.category_garder ,"category_garder",true));
        items.add(new IconItem(154, R.drawable.category_guitar ,"category_guitar",true));
        items.add(new IconItem(155, R.drawable.category_icecream ,"category_icecream",true));
        items.add(new IconItem(156, R.drawable.category_iron ,"category_iron",true));
        items.add(new IconItem(157, R.drawable.category_laundry ,"category_laundry",true));
        items.add(new IconItem(158, R.drawable.category_motorbike ,"category_motorbike",true));
        items.add(new IconItem(159, R.drawable.category_paint ,"category_paint",true));
        items.add(new IconItem(160, R.drawable.category_phone ,"category_phone",true));
        items.add(new IconItem(161, R.drawable.category_police ,"category_police",true));
        items.add(new IconItem(162, R.drawable.category_soda ,"category_soda",true));
        items.add(new IconItem(163, R.drawable.category_sofa ,"category_sofa",true));
        items.add(new IconItem(164, R.drawable.category_theater ,"category_theater",true));
        items.add(new IconItem(165, R.drawable.category_violin ,"category_violin",true));
        items.add(new IconItem(166, R.drawable.category_computer ,"category_computer",true));
        items.add(new IconItem(167, R.drawable.category_ecommerce ,"category_ecommerce",true));
        items.add(new IconItem(168, R.drawable.category_electric ,"category_electric",true));
        items.add(new IconItem(169, R.drawable.category_game ,"category_game",true));
        items.add(new IconItem(170, R.drawable.category_infant ,"category_infant",true));
        items.add(new IconItem(171, R.drawable.category_market ,"category_market",true));
        items.add(new IconItem(172, R.drawable.category_medical ,"category_medical",true));
        items.add(new IconItem(173, R.drawable.category_repair ,"category_repair",true));
        items.add(new IconItem(174, R.drawable.category_school ,"category_school",true));
        items.add(new IconItem(175, R.drawable.category_work ,"category_work",true));
        // Extra category icons
        items.add(new IconItem(201, R.drawable.category_extra_1 ,"category_extra_1",false));
        // Extra icons 201 to 216 pass false, and 217 to 232 pass true. As with every other entry,
        // the name string equals the drawable's resource name, so name lookups and resource
        // lookups refer to the same icon.
        items.add(new IconItem(202, R.drawable.category_extra_2 ,"category_extra_2",false));
        items.add(new IconItem(203, R.drawable.category_extra_3 ,"category_extra_3",false));
        items.add(new IconItem(204, R.drawable.category_extra_4 ,"category_extra_4",false));
        items.add(new IconItem(205, R.drawable.category_extra_5 ,"category_extra_5",false));
        items.add(new IconItem(206, R.drawable.category_extra_6 ,"category_extra_6",false));
        items.add(new IconItem(207, R.drawable.category_extra_7 ,"category_extra_7",false));
        items.add(new IconItem(208, R.drawable.category_extra_8 ,"category_extra_8",false));
        items.add(new IconItem(209, R.drawable.category_extra_9 ,"category_extra_9",false));
        items.add(new IconItem(210, R.drawable.category_extra_10,"category_extra_10",false));
        items.add(new IconItem(211, R.drawable.category_extra_11,"category_extra_11",false));
        items.add(new IconItem(212, R.drawable.category_extra_12,"category_extra_12",false));
        items.add(new IconItem(213, R.drawable.category_extra_13,"category_extra_13",false));
        items.add(new IconItem(214, R.drawable.category_extra_14,"category_extra_14",false));
        items.add(new IconItem(215, R.drawable.category_extra_15,"category_extra_15",false));
        items.add(new IconItem(216, R.drawable.category_extra_16,"category_extra_16",false));
        items.add(new IconItem(217, R.drawable.category_extra_17,"category_extra_17",true));
        items.add(new IconItem(218, R.drawable.category_extra_18,"category_extra_18",true));
        items.add(new IconItem(219, R.drawable.category_extra_19,"category_extra_19",true));
        items.add(new IconItem(220, R.drawable.category_extra_20,"category_extra_20",true));
        items.add(new IconItem(221, R.drawable.category_extra_21,"category_extra_21",true));
        items.add(new IconItem(222, R.drawable.category_extra_22,"category_extra_22",true));
        items.add(new IconItem(223, R.drawable.category_extra_23,"category_extra_23",true));
        items.add(new IconItem(224, R.drawable.category_extra_24,"category_extra_24",true));
        items.add(new IconItem(225, R.drawable.category_extra_25,"category_extra_25",true));
        items.add(new IconItem(226, R.drawable.category_extra_26,"category_extra_26",true));
        items.add(new IconItem(227, R.drawable.category_extra_27,"category_extra_27",true));
        items.add(new IconItem(228, R.drawable.category_extra_28,"category_extra_28",true));
        items.add(new IconItem(229, R.drawable.category_extra_29,"category_extra_29",true));
        items.add(new IconItem(230, R.drawable.category_extra_30,"category_extra_30",true));
        items.add(new IconItem(231, R.drawable.category_extra_31,"category_extra_31",true));
        items.add(new IconItem(232, R.drawable.category_extra_32,"category_extra_32",true));
        // Account Icons
        items.add(new IconItem(301, R.drawable.account_cash ,"account_cash",false));
        // Account ids 301 to 312 pass false. The sequence then jumps to 321, leaving 313 to 320
        // unused, and 321 to 328 pass true.
        items.add(new IconItem(302, R.drawable.account_card ,"account_card",false));
        items.add(new IconItem(303, R.drawable.account_savings ,"account_savings",false));
        items.add(new IconItem(304, R.drawable.account_master ,"account_master",false));
        items.add(new IconItem(305, R.drawable.account_visa ,"account_visa",false));
        items.add(new IconItem(306, R.drawable.account_coins ,"account_coins",false));
        items.add(new IconItem(307, R.drawable.account_wallet ,"account_wallet",false));
        items.add(new IconItem(308, R.drawable.account_business ,"account_business",false));
        items.add(new IconItem(309, R.drawable.account_paypal ,"account_paypal",false));
        items.add(new IconItem(310, R.drawable.account_idea ,"account_idea",false));
        items.add(new IconItem(311, R.drawable.account_amex ,"account_amex",false));
        items.add(new IconItem(312, R.drawable.account_pot ,"account_pot",false));
        items.add(new IconItem(321, R.drawable.account_bill ,"account_bill",true));
        items.add(new IconItem(322, R.drawable.account_factory ,"account_factory",true));
        items.add(new IconItem(323, R.drawable.account_plan ,"account_plan",true));
        items.add(new IconItem(324, R.drawable.account_work ,"account_work",true));
        items.add(new IconItem(325, R.drawable.account_bank ,"account_bank",true));
        items.add(new IconItem(326, R.drawable.account_purse ,"account_purse",true));
        items.add(new IconItem(327, R.drawable.account_ebanking ,"account_ebanking",true));
        items.add(new IconItem(328, R.drawable.account_locker ,"account_locker",true));
    }

    // Returns ResId(int) by Id(long)
    public static int getResIdById(long id) {
        // Scans all 136 entries in insertion order, so the cost grows with the table size. The
        // argument is a long and each entry's id is compared with it as a long. Example:
        // getResIdById(5) returns R.drawable.category_food, while getResIdById(999) matches
        // nothing and reaches the final return.
        for (int i = 0; i < items.size(); i++)
            if (id == items.get(i).id) return items.get(i).resId;
        // 0 means "not found". Android never assigns 0 as a resource id, so no entry can return 0
        // by a real match, and callers can test the result against 0.
        return 0;
    }

    // Returns ResId(int) by Name(string)
    public static int getResIdByName(String name) {
        // equalsIgnoreCase is called on the argument, so a null name throws NullPointerException
        // at the first iteration. Case is ignored: "CATEGORY_FOOD" matches the entry named
        // "category_food" and returns its drawable.
        for (int i = 0; i < items.size(); i++)
            if (name.equalsIgnoreCase(items.get(i).name)) return items.get(i).resId;
        return 0;
    }

    // Returns Id(int) by ResId(int)
    public static int getIdByResId(int resId) {
        // Reverse of getResIdById: getIdByResId(R.drawable.account_cash) returns 301, because that
        // drawable appears in exactly one entry.
        for (int i = 0; i < items.size(); i++)
            if (resId == items.get(i).resId) return items.get(i).id;
        // The not-found result of 0 is unambiguous, because the smallest id in the table is 1.
        return 0;
    }
}
