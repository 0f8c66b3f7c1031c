/*
 * Each Parcelable class points its CREATOR at an instance carrying its own kind. createFromParcel
 * then either calls the class's Parcel constructor or fills a new object field by field, and
 * newArray builds an array of that class. Decimal amounts travel as strings decoded by
 * AppUtils.jsonToDecimal, and nested parcelables are read with AppUtils.readParcelableCompat, so
 * every read must match the type and position of its write. Kind 13 has no entry: createFromParcel
 * throws for it and newArray returns a plain Parcelable array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.budget.dialog.BudgetArgs;
import app.budget.dialog.BudgetSettings;
import app.budget.dialog.DatePickArgs;
import app.budget.dialog.DisplayOptions;
import app.budget.dialog.MessageData;
import app.budget.dialog.TimePickArgs;
import app.budget.view.BudgetSavedState;
import app.budget.view.CounterSavedState;
import app.budget.view.TimeSavedState;
import app.budget.view.ViewMode;
import app.compat.widget.HorizontalScrollSavedState;
import app.help.BodyElement;
import app.help.HelpContent;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;

/**
 * The Parcelable.Creator of the app's parcelable classes; kind selects the class. Each kind
 * reads the fields in the order the class's writeToParcel writes them.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    /**
     * Set once; a kind with no case only fails when a parcel is read.
     */
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads are positional, so one missing or extra read shifts every field after it.
        switch (kind) {
            case 1:
                return new BodyElement(in);
            case 2:
                return new HelpContent(in);
            case 3:
                return new Account(in);
            case 4: {
                AccountSummary summary = new AccountSummary();
                summary.account = (Account) AppUtils.readParcelableCompat(in, Account.class);
                // The nested account is followed by two doubles, then six decimals sent as
                // strings, in exactly this order.
                summary.amount = in.readDouble();
                summary.total = in.readDouble();
                summary.openingBalance = AppUtils.jsonToDecimal(in.readString());
                summary.incomeTotal = AppUtils.jsonToDecimal(in.readString());
                summary.expenseTotal = AppUtils.jsonToDecimal(in.readString());
                summary.transferTotal = AppUtils.jsonToDecimal(in.readString());
                summary.balanceChange = AppUtils.jsonToDecimal(in.readString());
                summary.netTotal = AppUtils.jsonToDecimal(in.readString());
                return summary;
            }
            case 5:
                return new Budget(in);
            case 6:
                return new Category(in);
            case 7: {
                CategoryTotal total = new CategoryTotal();
                total.category = (Category) AppUtils.readParcelableCompat(in, Category.class);
                // percent is a double, while sum keeps its full precision as a decimal string.
                total.percent = in.readDouble();
                total.sum = AppUtils.jsonToDecimal(in.readString());
                return total;
            }
            case 8:
                // Java evaluates arguments left to right, so the reads happen in name, path, date,
                // uri order, matching the constructor's parameters.
                return new BackupFile(in.readString(), in.readString(), in.readLong(), in.readString());
            case 9: {
                MonthlySummary summary = new MonthlySummary();
                summary.accountCount = in.readInt();
                summary.ignoredCount = in.readInt();
                summary.expense = AppUtils.jsonToDecimal(in.readString());
                summary.income = AppUtils.jsonToDecimal(in.readString());
                summary.balance = AppUtils.jsonToDecimal(in.readString());
                return summary;
            }
            case 10: {
                RecordSummary summary = new RecordSummary();
                // The two longs come before the three decimal strings.
                summary.startTime = in.readLong();
                summary.endTime = in.readLong();
                summary.expense = AppUtils.jsonToDecimal(in.readString());
                summary.income = AppUtils.jsonToDecimal(in.readString());
                summary.balance = AppUtils.jsonToDecimal(in.readString());
                return summary;
            }
            case 11: {
                AmountSummary summary = new AmountSummary();
                summary.timestamp = in.readLong();
                summary.amount = AppUtils.jsonToDecimal(in.readString());
                summary.total = AppUtils.jsonToDecimal(in.readString());
                return summary;
            }
            case 12: {
                Dimensions dimensions = new Dimensions();
                dimensions.width = in.readInt();
                dimensions.height = in.readInt();
                return dimensions;
            }
            case 14:
                return new Record(in);
            case 15: {
                WidgetConfig config = new WidgetConfig();
                config.widgetId = in.readInt();
                // Each boolean is one byte, and any nonzero byte reads as true.
                config.showTotal = in.readByte() != 0;
                config.smart = in.readByte() != 0;
                config.dark = in.readByte() != 0;
                config.compact = in.readByte() != 0;
                return config;
            }
            case 16: {
                // The constructor reads from the parcel first, so the fields below start after
                // whatever it has read.
                BudgetSavedState state = new BudgetSavedState(in);
                // The mode travels as its enum name; valueOf throws IllegalArgumentException for
                // an unknown name and NullPointerException for null.
                state.mode = ViewMode.valueOf(in.readString());
                state.periodStart = in.readLong();
                state.periodEnd = in.readLong();
                state.expanded = in.readByte() != 0;
                state.animating = in.readByte() != 0;
                state.label = in.readString();
                // Four nested summaries follow in fixed order, and each is read with its own
                // class.
                state.chart = (RecordSummary) AppUtils.readParcelableCompat(in, RecordSummary.class);
                state.legend = (AmountSummary) AppUtils.readParcelableCompat(in, AmountSummary.class);
                state.marker = (MonthlySummary) AppUtils.readParcelableCompat(in, MonthlySummary.class);
                state.overlay = (Dimensions) AppUtils.readParcelableCompat(in, Dimensions.class);
                return state;
            }
            case 17: {
                TimeSavedState state = new TimeSavedState(in);
                state.timestamp = in.readLong();
                state.count = in.readInt();
                state.flag = in.readByte() != 0;
                state.otherTimestamp = in.readLong();
                return state;
            }
            case 18: {
                CounterSavedState state = new CounterSavedState(in);
                state.position = in.readInt();
                return state;
            }
            case 19: {
                HorizontalScrollSavedState state = new HorizontalScrollSavedState(in);
                state.scrollPosition = in.readInt();
                return state;
            }
            case 20: {
                BudgetArgs args = new BudgetArgs();
                // The nested budget is read before mode.
                args.budget = (Budget) AppUtils.readParcelableCompat(in, Budget.class);
                args.mode = in.readInt();
                return args;
            }
            case 21: {
                DatePickArgs args = new DatePickArgs();
                args.theme = in.readInt();
                args.token = in.readInt();
                args.timeMillis = in.readLong();
                args.minDateMillis = in.readLong();
                args.year = in.readInt();
                args.month = in.readInt();
                args.day = in.readInt();
                return args;
            }
            case 22: {
                DisplayOptions options = new DisplayOptions();
                options.period = in.readString();
                options.showTotal = in.readByte() != 0;
                options.carryOver = in.readByte() != 0;
                return options;
            }
            case 23: {
                BudgetSettings settings = new BudgetSettings();
                settings.type = in.readInt();
                settings.interval = in.readInt();
                settings.index = in.readInt();
                settings.name = in.readString();
                settings.label = in.readString();
                settings.createdAt = in.readLong();
                return settings;
            }
            case 24: {
                MessageData data = new MessageData();
                data.mode = in.readInt();
                // The array must hold at least four strings, in title, message, positive, negative
                // order; a shorter one throws ArrayIndexOutOfBoundsException.
                String[] texts = in.createStringArray();
                data.title = texts[0];
                data.message = texts[1];
                data.positiveText = texts[2];
                data.negativeText = texts[3];
                data.gravity = in.readInt();
                // Unlike the byte flags of the other kinds, cancelable is read as an int, so its
                // write must also be an int.
                data.cancelable = in.readInt() != 0;
                return data;
            }
            case 25: {
                TimePickArgs args = new TimePickArgs();
                // The same first three fields as kind 21, without the date bounds and date parts.
                args.theme = in.readInt();
                args.token = in.readInt();
                args.timeMillis = in.readLong();
                return args;
            }
            default:
                // Kind 13 and any kind outside 1 to 25 end here, so a CREATOR built with one fails
                // on its first read.
                throw new IllegalArgumentException("No parcelable of kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must map each kind to the same class as createFromParcel so that arrays read back hold
        // the right type.
        switch (kind) {
            case 1:
                return new BodyElement[size];
            case 2:
                return new HelpContent[size];
            case 3:
                return new Account[size];
            case 4:
                return new AccountSummary[size];
            case 5:
                return new Budget[size];
            case 6:
                return new Category[size];
            case 7:
                return new CategoryTotal[size];
            case 8:
                return new BackupFile[size];
            case 9:
                return new MonthlySummary[size];
            case 10:
                return new RecordSummary[size];
            case 11:
                return new AmountSummary[size];
            case 12:
                return new Dimensions[size];
            case 14:
                return new Record[size];
            case 15:
                return new WidgetConfig[size];
            case 16:
                return new BudgetSavedState[size];
            case 17:
                return new TimeSavedState[size];
            case 18:
                return new CounterSavedState[size];
            case 19:
                return new HorizontalScrollSavedState[size];
            case 20:
                return new BudgetArgs[size];
            case 21:
                return new DatePickArgs[size];
            case 22:
                return new DisplayOptions[size];
            case 23:
                return new BudgetSettings[size];
            case 24:
                return new MessageData[size];
            case 25:
                return new TimePickArgs[size];
            default:
                // An unknown kind gets a Parcelable array instead of an exception.
                return new Parcelable[size];
        }
    }
}
