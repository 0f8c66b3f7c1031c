/*
 * Stand-in for firebase-sessions' SessionEvents (the code names it app.sessions.SessionEvents): its
 * JSON encoder. Firebase is not served here, so the encoder has no format to write.
 */
package app.sessions;

public final class SessionEvents {

    public static final Encoder encoder = new Encoder();

    public static final class Encoder {

        public String encode(SessionEvent event) {
            throw new UnsupportedOperationException("firebase-sessions is not served here");
        }
    }
}
