/*
 * Stand-in for Kotlin's Charsets (the code names it app.text.Encodings): UTF-8.
 */
package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
