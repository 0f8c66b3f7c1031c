/*
 * Stand-in for DropdownMenuEndIconDelegate.isEditable (private in material; the code names it
 * helpers.ViewHelpers): a field with a key listener takes typing.
 */
package helpers;

import android.widget.EditText;

public final class ViewHelpers {

    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }
}
