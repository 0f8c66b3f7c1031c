/*
 * Stand-in for Datatransport's EventInternal.Builder (not served here; the code names it O0.h_2):
 * collects metadata entries and builds the event.
 */
package O0;

import java.util.HashMap;
import java.util.Map;

public class h_2 {

    public final Map<String, String> metadata = new HashMap<>();

    // addMetadata
    public h_2 a(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    // build
    public i b() {
        // Builds without checking required fields, unlike the real AutoValue builder, which throws
        // when one is missing.
        return new i(new HashMap<>(metadata));
    }
}
