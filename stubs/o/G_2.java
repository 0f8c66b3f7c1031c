/*
 * Stand-in for appcompat's AppCompatRadioButton (the code names it o.G_2): the real class under the
 * code's name.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class G_2 extends AppCompatRadioButton {

    public G_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
