/*
 * Turns a touch-exploration state change into an accessibility importance change for the end icon
 * beside a non-editable AutoCompleteTextView, with equality tied to the wrapped delegate.
 */
package app.compat;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import textfield.EndIconTouchExplorationListener;
import textfield.AutoCompleteHolder;

/**
 * Wraps an EndIconTouchExplorationListener so that it can be registered as an AccessibilityManager
 * touch exploration listener.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener 
{
    public final EndIconTouchExplorationListener delegate;

    public TouchExplorationListener (EndIconTouchExplorationListener delegate) 
    { this.delegate = delegate; }

    /**
     * Wrappers of equal delegates are equal and share a hash, so a new wrapper can stand for an
     * earlier one in any equals or hash lookup.
     */
    @Override
    public boolean equals (Object obj) 
    {
        if (this == obj)
            return true;
        if (!(obj instanceof TouchExplorationListener))
            return false;
        return delegate.equals(((TouchExplorationListener) obj).delegate);
    }

    @Override
    public int hashCode () 
    { return delegate.hashCode(); }

    @Override
    public void onTouchExplorationStateChanged (boolean enabled) 
    {
        AutoCompleteHolder holder = (AutoCompleteHolder) delegate.target;
        AutoCompleteTextView editText = holder.autoCompleteTextView;
        if (editText != null && !helpers.ViewHelpers.isEditable(editText)) 
        {
            // With touch exploration on, the icon is hidden from accessibility, and with it off,
            // the icon is exposed; a missing or editable text view leaves the icon as it is.
            int importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            holder.iconView.setImportantForAccessibility(importance);
        }
    }
}
