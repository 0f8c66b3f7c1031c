/*
 * Inserts received clip content into an editable TextView. Each clip item is coerced to text,
 * plain or styled depending on flag bit 1. The first non-null item replaces the current selection,
 * and each later item is added after a newline at the selection end. Payloads whose source is 2
 * are returned untouched; all others are consumed and null is returned.
 */
package app.compat.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.view.ContentReceiver;
import app.view.ReceivedContent;
import app.view.ReceivedContentData;

public final class ReceiveContentListener implements ContentReceiver {
    public final ReceivedContent onReceiveContent(View view, ReceivedContent payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.data.getSource() == 2) {
            // Content from source 2 is handed back unconsumed
            return payload;
        }
        ReceivedContentData content = payload.data;
        ClipData data = content.getClip();
        int flags = content.getFlags();
        // The view must be a TextView whose text is Editable, or these casts throw.
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean internal = false;
        for (int i = 0; i < data.getItemCount(); i++) {
            ClipData.Item item = data.getItemAt(i);
            CharSequence coerceToStyledText = (flags & 1) != 0 ? item.coerceToText(context) : item.coerceToStyledText(context);

            // Plain-text mode drops any styling spans
            if ((flags & 1) != 0 && coerceToStyledText instanceof Spanned) {
                coerceToStyledText = coerceToStyledText.toString();
            }

            if (coerceToStyledText != null) {
                if (!internal) {
                    // Selection bounds can come in either order and are -1 when there is no
                    // selection, hence the min/max and the clamp to 0. For example, a selection
                    // from 7 back to 3 is replaced over 3..7.
                    int min = Math.min(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));
                    int max = Math.max(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));
                    Selection.setSelection(text, Math.max(0, max));
                    text.replace(Math.max(0, min), Math.max(0, max), coerceToStyledText);
                    // internal records that the selection has been replaced, so later items are
                    // added instead of overwriting.
                    internal = true;
                } else {
                    // Each later item goes on its own line, inserted at the current selection end.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), coerceToStyledText);
                }
            }
        }
        return null;
    }
}
