/*
 * Stand-in for material's DropdownMenuEndIconDelegate (package-private there; the code names it
 * textfield.AutoCompleteHolder): its text field and its end icon.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteHolder {

    public AutoCompleteTextView autoCompleteTextView;

    public View iconView;
}
