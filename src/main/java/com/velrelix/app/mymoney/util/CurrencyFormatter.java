/*
 * Turns numbers into display strings for money amounts, percentages and plain decimals. It reads
 * the locale, decimal-place and currency-position settings from ComponentDelegate's static fields
 * on every call, so a change there shows up on the next format. formatAmount is the main path: it
 * splits off the sign, gets the digits from formatDecimal, then puts currencySign before or after
 * them. The class holds only static members, and nothing here reads currencySymbols or assigns
 * currencySign, so both are left to callers.
 */
package com.velrelix.app.mymoney.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;

public abstract class CurrencyFormatter {

  /**
   * This is the symbol placed by formatAmount; if it is never assigned, StringBuilder.append
   * writes the text null in its place.
   */
  public static String currencySign;

  /**
   * Maps three-letter currency codes to display symbols. Several codes share one symbol (USD, MXN
   * and CLP all map to $), so a symbol cannot be mapped back to a single code.
   */
  public static final HashMap<String, String> currencySymbols = new HashMap<>();

  static {
    currencySymbols.put("CAD", "CA$");
    currencySymbols.put("MXN", "$");
    currencySymbols.put("USD", "$");
    currencySymbols.put("AUD", "AU$");
    currencySymbols.put("NZD", "NZ$");
    currencySymbols.put("SGD", "S$");
    currencySymbols.put("GBP", "£");
    currencySymbols.put("JPY", "¥");
    currencySymbols.put("EUR", "€");
    currencySymbols.put("BDT", "৳");
    currencySymbols.put("INR", "₹");
    currencySymbols.put("TRY", "₺");
    currencySymbols.put("AZN", "₼");
    currencySymbols.put("RUB", "₽");
    currencySymbols.put("BTC", "₿");
    currencySymbols.put("IRR", "﷼");
    currencySymbols.put("GEL", "₾");
    currencySymbols.put("AMD", "֏");
    currencySymbols.put("AFN", "؋");
    currencySymbols.put("CRC", "₡");
    currencySymbols.put("LAK", "₭");
    currencySymbols.put("MNT", "₮");
    currencySymbols.put("ILS", "₪");
    currencySymbols.put("KRW", "₩");
    currencySymbols.put("SEK", "kr");
    currencySymbols.put("NOK", "kr");
    currencySymbols.put("DKK", "kr");
    currencySymbols.put("UAH", "₴");
    currencySymbols.put("HRK", "kn");
    currencySymbols.put("NGN", "₦");
    currencySymbols.put("BRL", "R$");
    currencySymbols.put("THB", "฿");
    currencySymbols.put("IDR", "Rp");
    currencySymbols.put("PHP", "₱");
    currencySymbols.put("VND", "₫");
    currencySymbols.put("CNY", "元");
    currencySymbols.put("KES", "KSh");
    currencySymbols.put("BGN", "лв");
    currencySymbols.put("CHF", "CHF");
    currencySymbols.put("CZK", "Kč");
    currencySymbols.put("HUF", "ft");
    currencySymbols.put("PLN", "zł");
    currencySymbols.put("RON", "lei");
    currencySymbols.put("AED", "د.إ");
    currencySymbols.put("MAD", "DH");
    currencySymbols.put("CLP", "$");
    currencySymbols.put("COP", "COL$");
    currencySymbols.put("PEN", "S/.");
    currencySymbols.put("HKD", "HK$");
    currencySymbols.put("MYR", "RM");
    currencySymbols.put("PKR", "Rs");
    currencySymbols.put("LKR", "Rs");
    currencySymbols.put("ALL", "L");
    currencySymbols.put("DZD", "DA");
    currencySymbols.put("AOA", "Kz");
    currencySymbols.put("ARS", "$");
    currencySymbols.put("AWG", "ƒ");
    currencySymbols.put("BSD", "B$");
    currencySymbols.put("BHD", "BD");
    currencySymbols.put("BBD", "Bds$");
    currencySymbols.put("BYN", "Br");
    currencySymbols.put("BZD", "BZ$");
    currencySymbols.put("BMD", "BD$");
    currencySymbols.put("BTN", "Nu");
    currencySymbols.put("BWP", "P");
    currencySymbols.put("BND", "B$");
    currencySymbols.put("BIF", "FBu");
    currencySymbols.put("KHR", "៛");
    currencySymbols.put("KYD", "CI$");
    currencySymbols.put("KMF", "CF");
    currencySymbols.put("CDF", "FC");
    currencySymbols.put("CUP", "₱");
    currencySymbols.put("DJF", "Fdj");
    currencySymbols.put("XCD", "$");
    currencySymbols.put("DOP", "RD$");
    currencySymbols.put("EGP", "E£");
    currencySymbols.put("ERN", "Nkf");
    currencySymbols.put("ETB", "Br");
    currencySymbols.put("FJD", "FJ$");
    currencySymbols.put("GMD", "D");
    currencySymbols.put("GHS", "GH₵");
    currencySymbols.put("GIP", "£");
    currencySymbols.put("GTQ", "Q");
    currencySymbols.put("GNF", "FG");
    currencySymbols.put("GYD", "GY$");
    currencySymbols.put("HNL", "L");
    currencySymbols.put("ISK", "kr");
    currencySymbols.put("IQD", "د.ع");
    currencySymbols.put("JMD", "J$");
    currencySymbols.put("JOD", "د.أ");
    currencySymbols.put("KZT", "₸");
    currencySymbols.put("KPW", "₩");
    currencySymbols.put("KWD", "KD");
    currencySymbols.put("KGS", "лв");
    currencySymbols.put("LBP", "LL");
    currencySymbols.put("LSL", "L");
    currencySymbols.put("LRD", "L$");
    currencySymbols.put("LYD", "LD");
    currencySymbols.put("MOP", "MOP$");
    currencySymbols.put("MGA", "Ar");
    currencySymbols.put("MWK", "K");
    currencySymbols.put("MVR", "Rf");
    currencySymbols.put("MRU", "UM");
    currencySymbols.put("MUR", "₨");
    currencySymbols.put("MDL", "L");
    currencySymbols.put("MZN", "MT");
    currencySymbols.put("MMK", "K");
    currencySymbols.put("NAD", "N$");
    currencySymbols.put("NPR", "रू");
    currencySymbols.put("NIO", "C$");
    currencySymbols.put("OMR", "R.O");
    currencySymbols.put("PAB", "B/.");
    currencySymbols.put("PGK", "K");
    currencySymbols.put("PYG", "₲");
    currencySymbols.put("QAR", "QR");
    currencySymbols.put("MKD", "den");
    currencySymbols.put("RWF", "FRw");
    currencySymbols.put("WST", "WS$");
    currencySymbols.put("SAR", "SR");
    currencySymbols.put("RSD", "din");
    currencySymbols.put("SCR", "SR");
    currencySymbols.put("SLL", "Le");
    currencySymbols.put("SBD", "SI$");
    currencySymbols.put("SOS", "Sh.So");
    currencySymbols.put("ZAR", "R");
    currencySymbols.put("SSP", "SS£");
    currencySymbols.put("SDG", "£");
    currencySymbols.put("SRD", "Sr$");
    currencySymbols.put("SZL", "L");
    currencySymbols.put("SYP", "LS");
    currencySymbols.put("TWD", "NT$");
    currencySymbols.put("TJS", "SM");
    currencySymbols.put("TZS", "TSh");
    currencySymbols.put("TND", "DT");
    currencySymbols.put("TMT", "m");
    currencySymbols.put("UGX", "USh");
    currencySymbols.put("UYU", "$U");
    currencySymbols.put("UZS", "лв");
    currencySymbols.put("VUV", "VT");
    currencySymbols.put("VEF", "Bs.");
    currencySymbols.put("YER", "﷼");
    currencySymbols.put("ZMW", "ZK");
    currencySymbols.put("ZWL", "Z$");
    currencySymbols.put("XAF", "XAF");
    currencySymbols.put("HTG", "G");
    currencySymbols.put("TTD", "TT$");
    currencySymbols.put("XOF", "CFA");
  }

  /**
   * Formats with the locale's grouping and decimal separators and exactly the configured number of
   * fraction digits, rounding with NumberFormat's default half-even mode. With decimalPlace "2"
   * and an English US locale, 1234.5 becomes 1,234.50; with "0" it becomes 1,234. A new instance
   * per call means no formatter is shared between threads, and settings changes apply at once.
   */
  public static String formatDecimal(final double value) {
    final NumberFormat decimalFormat = NumberFormat.getInstance(ComponentDelegate.locale);
    // The first character of the decimal-place setting is a digit; convert it to its value
    final int number = ComponentDelegate.decimalPlace.charAt(0) - 48;
    decimalFormat.setMaximumFractionDigits(number);
    decimalFormat.setMinimumFractionDigits(number);
    return decimalFormat.format(value);
  }

  /**
   * Drops the sign and always shows two decimals with no grouping, ignoring the decimal-place
   * setting; only the decimal separator follows the locale. For example, -5 gives 5.00 (5,00 in a
   * German locale), and -1234.5 gives 1234.50. The width 3 never adds padding, since the shortest
   * result, 0.00, is already four characters.
   */
  public static String formatAbsAmount(BigDecimal amount) {
    if (amount.compareTo(BigDecimal.ZERO) < 0) {
      amount = amount.negate();
    }

    return String.format(ComponentDelegate.locale, "%3.2f", amount.doubleValue());
  }

  /**
   * Width 5 pads short results with leading spaces, and %% writes a literal percent sign: 3.5
   * gives " 3.50%" while 42.0 gives "42.00%".
   */
  public static String formatPercent(final double percent) {
    return String.format(ComponentDelegate.locale, "%5.2f%%", percent);
  }

  public static String formatAmount(BigDecimal amount, final boolean showPlusSign) {

    final StringBuilder strBuilder = new StringBuilder();
    // Zero counts as non-negative and takes the else branch.
    final int amountSign = amount.compareTo(BigDecimal.ZERO);

    String symbol = "-";
    // Negating here means formatDecimal only ever sees a non-negative value, so the minus sign
    // sits in front of the currency sign rather than between it and the digits.
    if (amountSign < 0) {
      amount = amount.negate();
      strBuilder.append("-");
    } else {
      strBuilder.append(showPlusSign ? symbol : "");
    }

    // With currencySign "$", decimalPlace "2" and an English US locale, -1234.5 gives -$1,234.50
    // for start and -1,234.50$ for end. Any other position value omits the sign and gives
    // -1,234.50.
    if (ComponentDelegate.currencyPosition.equals("start")) {
      strBuilder.append(currencySign);
      strBuilder.append(formatDecimal(amount.doubleValue()));
    } else if (ComponentDelegate.currencyPosition.equals("end")) {
      strBuilder.append(formatDecimal(amount.doubleValue()));
      strBuilder.append(currencySign);
    } else {
      strBuilder.append(formatDecimal(amount.doubleValue()));
    }

    return strBuilder.toString();
  }
}
