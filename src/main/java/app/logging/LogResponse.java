/*
 * Holds how long to wait before the next log request, read from one field of a JSON response
 * object.
 */
package app.logging;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Walks the top-level object's keys in order, skips the others, and returns at the first
     * nextRequestWaitMillis. The value may be a number or a numeric string, so
     * {"nextRequestWaitMillis":"30000"} gives 30000. If the key is missing, IOException is thrown.
     * Closing the JsonReader in finally also closes the BufferedReader that was passed in.
     */
    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogResponse)) {
            return false;
        }
        LogResponse logResponse = (LogResponse)object;
        return this.nextRequestWaitMillis == logResponse.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        final long wait = this.nextRequestWaitMillis;
        // Folds the long into an int and XORs it with 1000003.
        return (int)(wait ^ wait >>> 32) ^ 1000003;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
