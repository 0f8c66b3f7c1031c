/*
 * Stand-in for core's OnReceiveContentListener (the code names it app.view.ContentReceiver): given
 * content, it returns what it did not consume.
 */
package app.view;

import android.view.View;

public interface ContentReceiver {

    ReceivedContent onReceiveContent(View view, ReceivedContent payload);
}
