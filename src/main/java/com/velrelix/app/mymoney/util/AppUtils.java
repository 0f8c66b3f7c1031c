/*
 * Static helpers used across the app: theme and color values, date arithmetic that turns a period
 * key (d, w, q, h, y, anything else meaning month) into an inclusive millisecond range and a
 * matching title, version-dependent Parcelable reads, account and category equality, encrypted
 * backup I/O with Gson conversion, window-inset wiring and store links. getPeriodRange builds on
 * startOfDay/endOfDay, startOfWeek, startOfMonth/endOfMonth and monthsBetween, and
 * formatPeriodTitle formats the start and end it returns. Week and year-start calendars use
 * ComponentDelegate.locale, while the others use the default locale and time zone.
 * readDecryptedText undoes writeEncryptedText, so both must derive the same key. scheduleSync
 * queues work only while ComponentDelegate.hasWidget is set, and saveHasWidget sets it.
 */
package com.velrelix.app.mymoney.util;

import Y1.u0_2;

import app.database.AnalysisPresenter;
import app.database.InvalidBackupException;
import app.report.BackgroundTask;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import insets.InitialPaddingInsetsListener;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.model.Category;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import app.report.WidgetRefreshListener;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Holds only static helpers, so it is never instantiated.
 */
public abstract class AppUtils {
    public static String emptyText = "";
    public static String emptyLabel = "";
    /**
     * Colors are signed ARGB ints held in public mutable statics, so a change made anywhere is
     * seen by every later reader.
     */
    public static int colorIncome = -13407970;
    public static int colorExpense = -4776932;
    public static int colorPrimary = -15064194;
    public static int colorWarning = -537;
    public static int colorTeal = -16757440;
    public static int colorShadow = -1090499264;
    public static int colorTranslucent = 939543872;
    // The line chart's circle centres and the line that marks a selected value
    public static int colorCircleHole = -1;
    /**
     * The value of colorTranslucent is copied when the class initializes, so later reassigning
     * colorTranslucent leaves colorHighlight unchanged.
     */
    public static int colorHighlight = colorTranslucent;
    /**
     * Array elements are copied when the class initializes, so later reassigning colorTeal does
     * not change this array.
     */
    public static final int[] gradientColors = {colorTeal, 0};

    /**
     * Twenty-eight entries, not all distinct: one value appears twice, and two entries equal
     * colorPrimary and colorExpense, so an index into this array does not pick a unique color.
     */
    public static final int[] colorPalette = new int[]{
            -1092784, -4520, -8497214, -6501275, -1294214, -14244198, -14235942, -22746,
            -7860657, -8227049, -16752540, -15064194, -4776932, -3285959, -3735808, -2817799,
            -16777216, -36401, -3814679, -13124, -59580, -2817799, -15138817, -16718218,
            -1114303, -49920, -11243910, -10149889,
    };

    /**
     * With resolveRefs true, a reference is followed to its final value. For a color attribute the
     * returned data is the ARGB int.
     */
    public static int resolveThemeAttribute(int resId, Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * A new SimpleDateFormat is built on every call because instances are not thread-safe and must
     * not be shared across threads.
     */
    public static String formatDate(long timestamp, String pattern, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        // The long is autoboxed, and DateFormat.format(Object) accepts a Number as milliseconds
        // since the epoch.
        return dateFormat.format(timestamp);
    }

    /**
     * Returns the last millisecond of the calendar day containing l, in the default time zone.
     */
    public static long endOfDay(long l) {
        // Setting each field to its actual maximum gives 23:59:59.999 of the same day in the
        // default time zone. getPeriodRange pairs this with startOfDay for key d.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getActualMaximum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /**
     * Returns the first millisecond (midnight) of the calendar day containing l.
     */
    public static long startOfDay(long l) {
        // Each field moves to its minimum in turn, giving 00:00:00.000 of the same day in the
        // default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /**
     * Reads shapeAppearanceCornerExtraSmall from the theme and converts it to pixels with the
     * display metrics. All four corners get that same size.
     */
    public static MaterialShapeDrawable createShapedBackground(final Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.shapeAppearanceCornerExtraSmall, typedValue, true);
        // getDimension converts the dimension with the display metrics, so cornerRadius is in
        // pixels, the unit AbsoluteCornerSize takes.
        final float cornerRadius = typedValue.getDimension(theme.getResources().getDisplayMetrics());
        MaterialShapeDrawable shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context, 24.0F);
        EdgeTreatment shapeDrawableShadow = new EdgeTreatment();
        EdgeTreatment shapeDrawableShadow2 = new EdgeTreatment();
        EdgeTreatment shapeDrawableShadow3 = new EdgeTreatment();
        EdgeTreatment shapeDrawableShadow4 = new EdgeTreatment();
        // One corner treatment instance is shared by all four corners, while each edge gets its
        // own EdgeTreatment.
        CornerTreatment roundedCornerTreatment = u0_2.A(0);
        E1.j_2.b(roundedCornerTreatment);
        E1.j_2.b(roundedCornerTreatment);
        E1.j_2.b(roundedCornerTreatment);
        E1.j_2.b(roundedCornerTreatment);
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(cornerRadius);
        AbsoluteCornerSize cornerSize2 = new AbsoluteCornerSize(cornerRadius);
        AbsoluteCornerSize cornerSize3 = new AbsoluteCornerSize(cornerRadius);
        AbsoluteCornerSize cornerSize4 = new AbsoluteCornerSize(cornerRadius);
        // Each corner gets the shared treatment and its own AbsoluteCornerSize of the same radius.
        // The built model then replaces the drawable's default shape.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(roundedCornerTreatment)
                .setTopRightCorner(roundedCornerTreatment)
                .setBottomRightCorner(roundedCornerTreatment)
                .setBottomLeftCorner(roundedCornerTreatment)
                .setTopLeftCornerSize(cornerSize)
                .setTopRightCornerSize(cornerSize2)
                .setBottomRightCornerSize(cornerSize3)
                .setBottomLeftCornerSize(cornerSize4)
                .setTopEdge(shapeDrawableShadow)
                .setRightEdge(shapeDrawableShadow2)
                .setBottomEdge(shapeDrawableShadow3)
                .setLeftEdge(shapeDrawableShadow4).build();
        shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        return shapeDrawable;
    }

    public static <T extends Parcelable> T getParcelableFromBundle(Bundle bundle, String key, Class<T> clazz) {
        // Only on releases newer than TIRAMISU is the class-typed overload used. TIRAMISU itself
        // and older take the untyped call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, clazz);
        } else {
            return bundle.getParcelable(key);
        }
    }

    public static <T extends Parcelable> T getParcelableFromIntent(Intent intent, String key) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // Any Parcelable is accepted here. The unchecked cast to T is checked only where the
            // caller assigns the result, so a wrong T fails there with ClassCastException.
            return (T) intent.getParcelableExtra(key, Parcelable.class);
        } else {
            return intent.getParcelableExtra(key);
        }
    }

    public static Parcelable readParcelableCompat(Parcel parcel, Class clazz) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // Both branches load with clazz's class loader; the newer call also receives clazz
            // itself.
            return (Parcelable) parcel.readParcelable(clazz.getClassLoader(), clazz);
        } else {
            return parcel.readParcelable(clazz.getClassLoader());
        }
    }

    /**
     * Returns the start and end millis of the period of kind str that contains l. The end is
     * inclusive, set to the last millisecond.
     */
    public static Pair<Long, Long> getPeriodRange(String str, long l) {
        long start;
        long end;
        // A switch on a String calls hashCode on it, so a null str throws NullPointerException.
        switch (str) {
            case "q":
                Date now = new Date();
                // Months from l up to now. This is positive when l is in the past.
                int monthsBetween = monthsBetween(now.getTime(), l);
                if (monthsBetween < 0) {
                    // Integer division truncates toward zero. Subtracting 2 first makes negative
                    // offsets round down instead. For example, one month ahead gives -1 → -3 → -1
                    // quarter, not 0.
                    monthsBetween -= 2;
                }
                // Quarters are windows of three months ending at the current month, not calendar
                // quarters. If l is 4 months ago, i = 1 and the window runs from 5 months ago to 3
                // months ago.
                int i = monthsBetween / 3;
                // The start moves now back by 3i months plus 2 more, then to the first millisecond
                // of that month. With l in the current month, i = 0 and the start is the first day
                // of the month two months back.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(now.getTime());
                c.add(Calendar.MONTH, i * (-3) - 2);
                c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
                c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
                c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
                c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));
                c.set(Calendar.MILLISECOND, c.getActualMinimum(Calendar.MILLISECOND));
                start = c.getTimeInMillis();
                Date now2 = new Date();
                // This recomputes the same offset as above from a fresh "now" for the end of the
                // window.
                int monthsBetween2 = monthsBetween(now2.getTime(), l);
                if (monthsBetween2 < 0) {
                    monthsBetween2 -= 2;
                }
                // For l four months ahead, -4 becomes -6 and i2 = -2. The end is then the close of
                // the month six months ahead and the start, from above, the first of the month
                // four months ahead, a window that contains l.
                int i2 = monthsBetween2 / 3;
                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(now2.getTime());
                // The end moves now back by exactly 3i months, and every field then goes to its
                // maximum. With i2 = 0 this is the end of the current month, so the window is the
                // current month and the two before it.
                c2.add(Calendar.MONTH, i2 * (-3));
                c2.set(Calendar.DAY_OF_MONTH, c2.getActualMaximum(Calendar.DAY_OF_MONTH));
                c2.set(Calendar.HOUR_OF_DAY, c2.getActualMaximum(Calendar.HOUR_OF_DAY));
                c2.set(Calendar.MINUTE, c2.getActualMaximum(Calendar.MINUTE));
                c2.set(Calendar.SECOND, c2.getActualMaximum(Calendar.SECOND));
                c2.set(Calendar.MILLISECOND, c2.getActualMaximum(Calendar.MILLISECOND));
                end = c2.getTimeInMillis();
                break;
            case "h":
                Date now3 = new Date();
                int monthsBetween3 = monthsBetween(now3.getTime(), l);
                if (monthsBetween3 < 0) {
                    // This is the half-year version of the rounding above. It uses a window of six
                    // months, so 5 is subtracted before dividing by 6.
                    monthsBetween3 -= 5;
                }
                // For l seven months ago, i3 = 7 / 6 = 1, so the start is the first of the month
                // eleven months back and the end, below, the close of the month six months back.
                // With i3 = 0 the window is the current month and the five before it.
                int i3 = monthsBetween3 / 6;
                Calendar c3 = Calendar.getInstance();
                c3.setTimeInMillis(now3.getTime());
                c3.add(Calendar.MONTH, i3 * (-6) - 5);
                c3.set(Calendar.DAY_OF_MONTH, c3.getActualMinimum(Calendar.DAY_OF_MONTH));
                c3.set(Calendar.HOUR_OF_DAY, c3.getActualMinimum(Calendar.HOUR_OF_DAY));
                c3.set(Calendar.MINUTE, c3.getActualMinimum(Calendar.MINUTE));
                c3.set(Calendar.SECOND, c3.getActualMinimum(Calendar.SECOND));
                c3.set(Calendar.MILLISECOND, c3.getActualMinimum(Calendar.MILLISECOND));
                start = c3.getTimeInMillis();
                Date now4 = new Date();
                int monthsBetween4 = monthsBetween(now4.getTime(), l);
                if (monthsBetween4 < 0) {
                    monthsBetween4 -= 5;
                }
                int i4 = monthsBetween4 / 6;
                Calendar c4 = Calendar.getInstance();
                c4.setTimeInMillis(now4.getTime());
                c4.add(Calendar.MONTH, i4 * (-6));
                c4.set(Calendar.DAY_OF_MONTH, c4.getActualMaximum(Calendar.DAY_OF_MONTH));
                c4.set(Calendar.HOUR_OF_DAY, c4.getActualMaximum(Calendar.HOUR_OF_DAY));
                c4.set(Calendar.MINUTE, c4.getActualMaximum(Calendar.MINUTE));
                c4.set(Calendar.SECOND, c4.getActualMaximum(Calendar.SECOND));
                c4.set(Calendar.MILLISECOND, c4.getActualMaximum(Calendar.MILLISECOND));
                end = c4.getTimeInMillis();
                break;
            case "y":
                // This is the calendar year containing l, from 1 January 00:00:00.000 through the
                // end of 31 December.
                Calendar c5 = Calendar.getInstance(ComponentDelegate.locale);
                c5.setTimeInMillis(l);
                c5.set(Calendar.MONTH, c5.getActualMinimum(Calendar.MONTH));
                c5.set(Calendar.DAY_OF_MONTH, c5.getActualMinimum(Calendar.DAY_OF_MONTH));
                c5.set(Calendar.HOUR_OF_DAY, c5.getActualMinimum(Calendar.HOUR_OF_DAY));
                c5.set(Calendar.MINUTE, c5.getActualMinimum(Calendar.MINUTE));
                c5.set(Calendar.SECOND, c5.getActualMinimum(Calendar.SECOND));
                c5.set(Calendar.MILLISECOND, c5.getActualMinimum(Calendar.MILLISECOND));
                start = c5.getTimeInMillis();
                Calendar c6 = Calendar.getInstance();
                c6.setTimeInMillis(l);
                // Month is set before day so that the day's maximum is read from the last month of
                // the year. In the other order a February day limit such as 28 would carry into
                // December.
                c6.set(Calendar.MONTH, c6.getActualMaximum(Calendar.MONTH));
                c6.set(Calendar.DAY_OF_MONTH, c6.getActualMaximum(Calendar.DAY_OF_MONTH));
                c6.set(Calendar.HOUR_OF_DAY, c6.getActualMaximum(Calendar.HOUR_OF_DAY));
                c6.set(Calendar.MINUTE, c6.getActualMaximum(Calendar.MINUTE));
                c6.set(Calendar.SECOND, c6.getActualMaximum(Calendar.SECOND));
                c6.set(Calendar.MILLISECOND, c6.getActualMaximum(Calendar.MILLISECOND));
                end = c6.getTimeInMillis();
                break;
            case "w":
                // The start comes from startOfWeek, which uses the same locale, so start and end
                // bracket one locale week.
                start = startOfWeek(l);
                Calendar c7 = Calendar.getInstance(ComponentDelegate.locale);
                c7.setTimeInMillis(l);
                // DAY_OF_WEEK is resolved within the week containing l, and the week's last day is
                // the one before the first day of week of ComponentDelegate.locale.
                c7.set(Calendar.DAY_OF_WEEK, (c7.getFirstDayOfWeek() + 5) % 7 + 1);
                // For example, a first day of Sunday (1) gives (1 + 5) % 7 + 1 = 7, Saturday, and
                // Monday (2) gives 7 % 7 + 1 = 1, Sunday; the time fields then move to
                // 23:59:59.999.
                c7.set(Calendar.HOUR_OF_DAY, c7.getActualMaximum(Calendar.HOUR_OF_DAY));
                c7.set(Calendar.MINUTE, c7.getActualMaximum(Calendar.MINUTE));
                c7.set(Calendar.SECOND, c7.getActualMaximum(Calendar.SECOND));
                c7.set(Calendar.MILLISECOND, c7.getActualMaximum(Calendar.MILLISECOND));
                end = c7.getTimeInMillis();
                break;
            case "d":
                // Day and month ranges reuse the single-purpose helpers, which use the default
                // locale and time zone.
                start = startOfDay(l);
                end = endOfDay(l);
                break;
            default:
                // Any other key, including unknown ones, gives the calendar month containing l.
                start = startOfMonth(l);
                end = endOfMonth(l);
        }
        return new Pair<>(start, end);
    }

    public static void scheduleSync(Context context) {
        // The application context is handed to the task and listener, so the queued work does not
        // keep the caller's context, such as an activity, reachable.
        Context applicationContext = context.getApplicationContext();
        // Nothing is queued unless a widget has been recorded through saveHasWidget.
        if (ComponentDelegate.hasWidget) {
            AnalysisPresenter executor = App.executor;
            BackgroundTask task = new BackgroundTask(applicationContext);
            WidgetRefreshListener listener = new WidgetRefreshListener();
            listener.context = applicationContext;
            executor.v(task, listener);
        }
    }

    public static boolean isSameDay(long l, long other) {
        // Compares day, month and year in the default time zone. Time of day is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String format = simpleDateFormat.format(l);
        String format2 = simpleDateFormat.format(other);
        // Both strings contain only digits and dashes, so equalsIgnoreCase acts like equals. 23:59
        // on one day and 00:01 the next give different strings, so the result is false.
        return format.equalsIgnoreCase(format2);
    }

    /**
     * The week boundary follows ComponentDelegate.locale, not the default locale.
     */
    public static long startOfWeek(long l) {
        Calendar c = Calendar.getInstance(ComponentDelegate.locale);
        c.setTimeInMillis(l);
        // DAY_OF_WEEK is resolved within the week containing l. In a Monday-first locale a Sunday
        // therefore goes back six days to Monday, not forward.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    public static void saveHasWidget(Context context, boolean saved) {
        ComponentDelegate settings = ComponentDelegate.getInstance(context);
        // The static flag is updated at once. The preference write is asynchronous because of
        // apply().
        ComponentDelegate.hasWidget = saved;
        ((SharedPreferences) settings.preferences).edit().putBoolean("key_has_wgt", saved).apply();
    }

    /**
     * Names, amounts and initials are compared with equals called on account's values, so those
     * values must not be null on account.
     */
    public static boolean isSameAccount(Account account, Account other) {
        // Returns true only when id, name, amount, initial and icon all match.
        if (account.getId() == other.getId() && account.getName().equals(other.getName()) && account.getAmount().equals(other.getAmount()) && account.getInitial().equals(other.getInitial())) {
            return account.getIcon() == other.getIcon();
        }
        return false;
    }

    public static boolean isSameCategory(Category category, Category other) {
        // Returns true only when id, type, icon and name all match.
        if (category.getId() == other.getId() && category.getType() == other.getType() && category.getIcon() == other.getIcon()) {
            return category.getName().equals(other.getName());
        }
        return false;
    }

    public static boolean isInternalCall(Intent intent) {
        // A null intent or a missing extra counts as not internal.
        return intent != null && intent.getBooleanExtra("key_internal_call", false);
    }

    /**
     * Reads the whole stream as one encrypted payload and returns the decrypted text. Parsing and
     * crypto failures become InvalidBackupException. IOException propagates unchanged.
     */
    public static String readDecryptedText(InputStream inputStream) throws InvalidBackupException, IOException {
        try {
            // The key must be derived from the same arguments as in writeEncryptedText. Changing
            // either side makes earlier backups unreadable.
            AesCbcWithIntegrity.SecretKeys deriveKey = AesCbcWithIntegrity.generateKeyFromPassword("YOUR_BACKUP_PASSWORD", "YOUR_BACKUP_SALT");
            StringBuilder sb = new StringBuilder();
            // InputStreamReader uses the platform default charset, the same one getBytes uses in
            // writeEncryptedText.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) break;
                // Line breaks are dropped while joining, so the payload must not depend on
                // newlines.
                sb.append(readLine);
            }
            // Closing the reader also closes inputStream, so the caller's stream is finished after
            // this call.
            reader.close();
            // The joined text is parsed back into the form that CipherTextIvMac.toString produces
            // in writeEncryptedText, then decrypted with deriveKey.
            AesCbcWithIntegrity.CipherTextIvMac encryptedPayload = new AesCbcWithIntegrity.CipherTextIvMac(sb.toString());
            return AesCbcWithIntegrity.decryptString(encryptedPayload, deriveKey);
        } catch (IllegalArgumentException | GeneralSecurityException | UnsupportedEncodingException e) {
            throw new InvalidBackupException();
        }
    }

    public static void applyWindowInsets(View view, final InsetsListener listener, final boolean ignoreLeft) {
        // The view's padding is captured as it is at call time and handed to the listener along
        // with ignoreLeft.
        final InitialPaddingInsetsListener insetListener =
                new InitialPaddingInsetsListener(listener, new Insets(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()), ignoreLeft);

        ViewCompat.setOnApplyWindowInsetsListener(view, insetListener);

        // A view that is already attached can have insets requested now. Otherwise the request
        // waits for attachment.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new ViewAttachListener(0));
        }
    }

    /**
     * Writes the encrypted form of text to the descriptor. The bytes use the platform default
     * charset.
     */
    public static void writeEncryptedText(FileDescriptor fileDescriptor, String text) throws IOException, GeneralSecurityException {
        try {
            // Closing a FileOutputStream built on a FileDescriptor also closes that descriptor, so
            // the caller cannot write to it afterwards.
            FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor);
            // The ciphertext is written as its toString form, the single string that
            // readDecryptedText reads back and parses.
            fileOutputStream.write(AesCbcWithIntegrity.encrypt(text, AesCbcWithIntegrity.generateKeyFromPassword("YOUR_BACKUP_PASSWORD", "YOUR_BACKUP_SALT")).toString().getBytes());
            fileOutputStream.close();
        } catch (UnsupportedEncodingException e) {
            // Encoding failures are reported as GeneralSecurityException, so callers handle only
            // that and IOException.
            throw new GeneralSecurityException();
        }
    }

    public static String backupToJson(BackupData data) {
        // The token supplies the generic Type used for serialization.
        TypeToken token = new BackupDataListToken();
        // A new Gson is built on every call and holds no state between calls.
        return new Gson().toJson(data, token.getType());
    }

    public static BigDecimal jsonToDecimal(String json) {
        TypeToken token = new BigDecimalToken();
        // Gson returns null for null or empty input, so callers can receive a null BigDecimal.
        return (BigDecimal) new Gson().fromJson(json, token.getType());
    }

    public static String decimalToJson(BigDecimal data) {
        TypeToken token = new BigDecimalListToken();
        return new Gson().toJson(data, token.getType());
    }

    /**
     * Returns the last millisecond of the calendar month containing l.
     */
    public static long endOfMonth(long l) {
        // Day of month goes to that month's actual maximum, so a February timestamp ends on the
        // 28th or 29th.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getActualMaximum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /**
     * Calendar-month difference of l minus other, ignoring days. March against November of the
     * previous year gives 2 - 10 + 12 = 4.
     */
    public static int monthsBetween(long l, long other) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(l);
        int year = c2.get(Calendar.YEAR);
        Calendar c3 = Calendar.getInstance();
        c3.setTimeInMillis(other);
        int yearDiff = year - c3.get(Calendar.YEAR);
        Calendar c4 = Calendar.getInstance();
        c4.setTimeInMillis(l);
        int month = c4.get(Calendar.MONTH);
        Calendar c5 = Calendar.getInstance();
        c5.setTimeInMillis(other);
        // Only YEAR and MONTH are read, so two instants in the same month give 0. January against
        // December of the previous year gives 0 - 11 + 12 = 1, because MONTH counts from 0.
        return month - c5.get(Calendar.MONTH) + yearDiff * 12;
    }

    /**
     * Returns midnight on the first day of the month containing l.
     */
    public static long startOfMonth(long l) {
        // Serves as the default branch of getPeriodRange together with endOfMonth.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
        c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, c.getActualMinimum(Calendar.MILLISECOND));
        return c.getTimeInMillis();
    }

    /**
     * Builds the title for a period of kind str. The keys match those in getPeriodRange. l is the
     * period start and other is the period end.
     */
    public static String formatPeriodTitle(long l, long other, String str) {
        String s;
        // Only l is used for year, day and month titles. other matters only for quarter, half-year
        // and week titles.
        switch (str) {
            case "y":
                s = AppUtils.formatDate(l, "yyyy", ComponentDelegate.locale);
                break;
            case "q":
            case "h":
                // In SimpleDateFormat, '' is a literal apostrophe, so each month is shown with a
                // two-digit year prefixed by an apostrophe.
                s = AppUtils.formatDate(l, "MMM ''yy", ComponentDelegate.locale) + " - " + AppUtils.formatDate(other, "MMM ''yy", ComponentDelegate.locale);
                break;
            case "w":
                // Week titles show no year, so the same week dates in different years format
                // alike.
                s = AppUtils.formatDate(l, "MMM dd", ComponentDelegate.locale) + " - " + AppUtils.formatDate(other, "MMM dd", ComponentDelegate.locale);
                break;
            case "d":
                s = AppUtils.formatDate(l, "MMM dd, yyyy", ComponentDelegate.locale);
                break;
            default:
                // Any other key, as in getPeriodRange, is treated as a month and shows the full
                // month name with the year.
                s = AppUtils.formatDate(l, "MMMM, yyyy", ComponentDelegate.locale);
        }
        return s;
    }

    public static BackupData jsonToBackup(String json) {
        TypeToken token = new BackupDataToken();
        // The cast is unchecked; Gson builds whatever object the token's Type describes.
        return (BackupData) new Gson().fromJson(json, token.getType());
    }

    /**
     * Tries the market URL first and falls back to the web URL. A toast is shown only when neither
     * can be opened.
     */
    public static void openAppPage(AppCompatActivity activity) {
        try {
            // Only ActivityNotFoundException triggers the fallback to the web URL; any other
            // exception from startActivity propagates.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.marketUrl));
            activity.startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl));
                activity.startActivity(appIntent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(activity.getApplicationContext(), R.string.msg_no_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses the same fallback order as openAppPage, but with fixed URIs.
     */
    public static void openPlayStore(AppCompatActivity activity) {
        // Other exceptions from startActivity propagate here too; only ActivityNotFoundException
        // moves on to the next URI.
        try {
            String marketUrl = AppConstants.marketUrl;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app.mymoney.pro")));
        } catch (ActivityNotFoundException e) {
            try {
                String marketUrl = AppConstants.marketUrl;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.mymoney.pro")));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(activity.getApplicationContext(), R.string.msg_no_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
