/*
 * Stand-in for crash reporting's settings JSON transform (the code names it d2.d_2).
 */
package d2;

import org.json.JSONException;
import org.json.JSONObject;

import E1.e_2;

public interface d_2 {

    c_2 e(e_2 clock, JSONObject json) throws JSONException;
}
