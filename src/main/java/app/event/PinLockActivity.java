/*
 * Base activity shared by the app's screens. It forces ComponentDelegate.locale into the base
 * context, refreshes the theme colors cached in AppUtils during onCreate, and after a fresh
 * creation may ask for the PIN through PassActivity. Subclasses supply the layout step, the theme
 * style and whether the PIN applies. The show methods open date and message dialogs under fixed
 * tags, so a second call while one is showing does nothing.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.PassActivity;
import com.velrelix.app.mymoney.util.AppConstants;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import app.budget.dialog.DatePickArgs;
import app.budget.dialog.DatePickDialog;
import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.observer.LiveDataObserver;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.DialogFragment;

public abstract class PinLockActivity extends AppCompatActivity {
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the activity result API requires.
     */
    public final ActivityResultLauncher<Intent> passLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveDataObserver(6, this));

    public final void showDatePickerDialog(int i10, long j5) {
        Resources.Theme theme = getTheme();
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved through the current theme, and typedValue.data is passed to
        // the dialog as its theme.
        theme.resolveAttribute(2130968973, typedValue, true);
        int i11 = typedValue.data;
        DatePickArgs datePickArgs = new DatePickArgs();
        datePickArgs.theme = i11;
        // token travels with the picked date so the receiver can tell requests apart;
        // ExportResultHandler, for one, reads 22 as the start date and 23 as the end date.
        datePickArgs.token = i10;
        datePickArgs.timeMillis = j5;
        datePickArgs.minDateMillis = 0L;
        datePickArgs.year = 0;
        datePickArgs.month = 0;
        datePickArgs.day = 0;
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg", datePickArgs);
        DatePickDialog datePickDialog = new DatePickDialog();
        datePickDialog.setArguments(bundle);
        // The dialog is built even when another one is already showing under this tag, in which
        // case it is simply dropped.
        if (getSupportFragmentManager().findFragmentByTag("tag.box_date_pick") == null) {
            datePickDialog.show(getSupportFragmentManager(), "tag.box_date_pick");
        }
    }

    public final void showMessageDialog(String str, int i10) {
        DialogFragment messageDialogNewInstance = MessageDialog.newInstance(new MessageData(getString(2131951758), str, getString(2131951717), i10), null);
        if (getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
            messageDialogNewInstance.show(getSupportFragmentManager(), "tag.box_msg");
        }
    }

    public final void showUpgradeDialog(String str, int i10) {
        // A null message gives only the appended text; otherwise a newline separates the two, so
        // "Limit reached" becomes "Limit reached\n" followed by that text.
        String str2 = (str == null ? "" : str.concat("\n")) + getString(2131951928);
        String marketUrl = AppConstants.marketUrl;
        // Packages whose name ends with .pro never see this dialog.
        if (App.packageName.endsWith(".pro")) {
            return;
        }
        DialogFragment messageDialogNewInstance = MessageDialog.newInstance(new MessageData(getString(2131952070), str2, getString(2131951788), getString(2131951717), Gravity.START, true, i10), null);
        if (getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
            messageDialogNewInstance.show(getSupportFragmentManager(), "tag.box_msg");
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // createConfigurationContext then gives the activity resources that resolve against this
        // locale.
        configuration.setLocale(ComponentDelegate.locale);
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    public abstract int getThemeResId();

    public abstract void initLayout();

    @Override
    public void onCreate(Bundle bundle) {
        initLayout();
        if (App.resourceFlagH3) {
            // applyStyle with force true overrides attributes of the current theme with those of
            // the subclass style.
            super.getTheme().applyStyle(getThemeResId(), true);
        }
        String str = ComponentDelegate.theme;
        // uiMode & 48 is the night mask: 16 means night off and becomes "l", 32 means night on and
        // becomes "d", and an undefined mode stays empty.
        int i10 = getResources().getConfiguration().uiMode & 48;
        String str2 = "";
        if (i10 == 16) {
            str2 = "l";
        } else if (i10 == 32) {
            str2 = "d";
        }
        // Resolve the cached theme colors again when the theme or the night mode changed
        if (!AppUtils.emptyText.equalsIgnoreCase(str) || !AppUtils.emptyLabel.equalsIgnoreCase(str2)) {
            AppUtils.emptyText = str;
            AppUtils.emptyLabel = str2;
            Resources.Theme theme = getTheme();
            AppUtils.colorIncome = AppUtils.resolveThemeAttribute(2130968878, theme);
            AppUtils.colorExpense = AppUtils.resolveThemeAttribute(2130968850, theme);
            AppUtils.colorPrimary = AppUtils.resolveThemeAttribute(2130968851, theme);
            AppUtils.colorWarning = AppUtils.resolveThemeAttribute(2130968892, theme);
            AppUtils.colorTeal = AppUtils.resolveThemeAttribute(2130968867, theme);
            AppUtils.colorTranslucent = AppUtils.resolveThemeAttribute(2130968870, theme);
            AppUtils.colorShadow = AppUtils.resolveThemeAttribute(2130968868, theme);
            // The first gradient color follows the teal color refreshed just above.
            AppUtils.gradientColors[0] = AppUtils.colorTeal;
        }
        c.o_2.a(this);
        super.onCreate(bundle);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onDataRefresh() {
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // bundle == null limits the PIN prompt to a fresh start, so a rotation or other recreation
        // with saved state does not ask again.
        if (bundle == null && App.resourceFlagI && shouldRequirePin()) {
            if (((SharedPreferences) App.settings.target).getBoolean("key_pin_lock", false)) {
                Intent intent = new Intent(this, PassActivity.class);
                intent.putExtra("key_pm", 1);
                intent.putExtra("key_internal_call", true);
                this.passLauncher.launch(intent);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i10, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i10, strArr, iArr);
        // An interrupted request delivers empty arrays
        if (i10 == 1000 && strArr.length > 0 && iArr.length > 0) {
            String str = strArr[0];
            int i11 = iArr[0];
        }
    }

    public abstract boolean shouldRequirePin();
}
