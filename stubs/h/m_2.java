/*
 * Stand-in for appcompat's AlertController as ViewClickDispatcher kind 4 (its button click handler)
 * reads it: the three buttons, their messages, the handler and the dialog (all private there).
 */
package h;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class m_2 {

    // mButtonPositive, mButtonNegative, mButtonNeutral
    public Button i, l, o;

    // mButtonPositiveMessage, mButtonNegativeMessage, mButtonNeutralMessage
    public Message k, n, q;

    // mHandler
    public Handler F;

    // mDialog
    public DialogInterface b;
}
