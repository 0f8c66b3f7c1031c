/*
 * Stand-in for Datatransport's EventInternal (not served here; the code names it O0.i): an event's
 * metadata, turned back into a builder by c().
 */
package O0;

import java.util.HashMap;
import java.util.Map;

public class i {

    public final Map<String, String> metadata;

    public i(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    // toBuilder: a builder holding a copy of this event's metadata
    public h_2 c() {
        // Copies only the metadata, unlike the real toBuilder, which copies every field of the
        // event.
        h_2 builder = new h_2();
        builder.metadata.putAll(metadata);
        return builder;
    }
}
