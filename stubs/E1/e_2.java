/*
 * Stand-in for several library roles the code names E1.e_2 (kind 16: crash reporting's default
 * settings transform and clock). Crash reports go to a server service that is not served here:
 * the settings it builds only carry their time.
 */
package E1;

import org.json.JSONObject;

import d2.c_2;
import d2.d_2;

public class e_2 implements d_2 {

    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public c_2 e(e_2 clock, JSONObject json) {
        // clock and json are ignored here, whereas the library builds the settings from the JSON.
        return new c_2(System.currentTimeMillis());
    }
}
