/*
 * Keeps the record input form of InputActivity in step with its view model, one instance per
 * observed value chosen by mode. Mode 0 formats a timestamp into the date and time texts, and 1
 * sets the labels for the record type. Modes 2 and 3 fill the account and category buttons for
 * ordinary records, while 4 and 5 fill the same two buttons with the two accounts of a type 3
 * record. Modes 2 to 5 read the record type at the moment their own value changes.
 */
package app.event;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.text.SimpleDateFormat;

public final class InputFormObserver implements Observer {
    public final int mode;
    public final InputActivity activity;

    public InputFormObserver(InputActivity inputActivity, int i10) {
        this.mode = i10;
        this.activity = inputActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // mode is fixed per instance, so each observed LiveData needs its own observer with the
        // matching mode; a value of the wrong type fails the cast with ClassCastException.
        int mode = this.mode;
        InputActivity inputActivity = this.activity;
        // Record type 3 uses both pickers for accounts
        switch (mode) {
            case 0:
                // The value must not be null, because SimpleDateFormat.format rejects a null with
                // IllegalArgumentException.
                Long l10 = (Long) obj;
                inputActivity.dateText.setText(new SimpleDateFormat("MMM dd, yyyy", ComponentDelegate.locale).format(l10));
                inputActivity.timeText.setText(new SimpleDateFormat("h:mm a", ComponentDelegate.locale).format(l10));
                break;
            case 1:
                Integer num = (Integer) obj;
                String str = InputActivity.ACTION_ADD_RECORD;
                if (num != null) {
                    // Type 3 gets its own pair of label strings and every other type shares the
                    // second pair; a null type leaves the labels as they were.
                    if (num.intValue() == 3) {
                        inputActivity.categoryText.setText(2131951784);
                        inputActivity.accountText.setText(2131952176);
                        break;
                    } else {
                        inputActivity.categoryText.setText(2131951649);
                        inputActivity.accountText.setText(inputActivity.getString(2131951705));
                        break;
                    }
                } else {
                    break;
                }
            case 2:
                Account account = (Account) obj;
                // Modes 2 and 3 act only when the record type is not 3, and modes 4 and 5 only
                // when it is. So a single pair of observers drives accountButton and categoryButton
                // at a time.
                if (inputActivity.viewModel.newRecord.getType() != 3) {
                    // A null account shows placeholder text and a fallback icon tinted with
                    // AppUtils.colorShadow in SRC_ATOP; a set account shows its name and icon with
                    // tint 0 in ADD mode, which adds nothing and so leaves the icon's own colors.
                    inputActivity.accountButton.setText(account == null ? inputActivity.getString(2131951649) : account.getName());
                    inputActivity.accountButton.setIconResource(account != null ? account.getIcon() : 2131230898);
                    inputActivity.accountButton.setIconTint(ColorStateList.valueOf(account == null ? AppUtils.colorShadow : 0));
                    inputActivity.accountButton.setIconTintMode(account == null ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.ADD);
                    break;
                }
                break;
            case 3:
                Category category = (Category) obj;
                if (inputActivity.viewModel.newRecord.getType() != 3) {
                    inputActivity.categoryButton.setText(category == null ? inputActivity.getString(2131951705) : category.getName());
                    // The category button follows the same null and non-null scheme as the account
                    // button, with its own placeholder text and fallback icon.
                    inputActivity.categoryButton.setIconResource(category == null ? 2131230949 : category.getIcon());
                    inputActivity.categoryButton.setIconTint(ColorStateList.valueOf(category == null ? AppUtils.colorShadow : 0));
                    inputActivity.categoryButton.setIconTintMode(category == null ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.ADD);
                    break;
                }
                break;
            case 4:
                Account account2 = (Account) obj;
                if (inputActivity.viewModel.newRecord.getType() == 3) {
                    // Same drawing as mode 2, but only for type 3 records.
                    inputActivity.accountButton.setText(account2 == null ? inputActivity.getString(2131951649) : account2.getName());
                    inputActivity.accountButton.setIconResource(account2 != null ? account2.getIcon() : 2131230898);
                    inputActivity.accountButton.setIconTint(ColorStateList.valueOf(account2 == null ? AppUtils.colorShadow : 0));
                    inputActivity.accountButton.setIconTintMode(account2 == null ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.ADD);
                    break;
                }
                break;
            default:
                Account account3 = (Account) obj;
                if (inputActivity.viewModel.newRecord.getType() == 3) {
                    // The category button shows an Account here, with the account placeholder text
                    // and fallback icon rather than the category ones.
                    inputActivity.categoryButton.setText(account3 == null ? inputActivity.getString(2131951649) : account3.getName());
                    inputActivity.categoryButton.setIconResource(account3 != null ? account3.getIcon() : 2131230898);
                    inputActivity.categoryButton.setIconTint(ColorStateList.valueOf(account3 == null ? AppUtils.colorShadow : 0));
                    inputActivity.categoryButton.setIconTintMode(account3 == null ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.ADD);
                    break;
                }
                break;
        }
    }
}
