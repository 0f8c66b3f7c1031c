/*
 * An immutable batch of log events with request timestamps, client info, a log source number and a
 * log source name. equals and hashCode cover these six fields in one order. QosTier.DEFAULT is not
 * stored, but it is printed and mixed into the hash, so it adds the same value to every request.
 */
package app.logging;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final Integer logSource;
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final String logSourceName;
    /**
     * The list order counts toward equality.
     */
    public final ArrayList<LogEvent> logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList<LogEvent> logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogRequestBase)) {
            return false;
        }
        LogRequestBase logRequest = (LogRequestBase)o;

        // Fields are compared in declaration order, and the first difference returns false.
        if (this.requestTimeMs != ((LogRequest) logRequest).requestTimeMs) {
            return false;
        }
        if (this.requestUptimeMs != ((LogRequest) logRequest).requestUptimeMs) {
            return false;
        }
        // clientInfo, and logEvents below, are dereferenced without a null check, so both must be
        // non-null for equals and hashCode to work.
        if (!this.clientInfo.equals(((LogRequest) logRequest).clientInfo)) {
            return false;
        }
        Integer otherLogSource = ((LogRequest) logRequest).logSource;
        Integer logSource = this.logSource;
        if (logSource == null ? otherLogSource != null : !logSource.equals(otherLogSource)) {
            return false;
        }
        String logSourceName = ((LogRequest) logRequest).logSourceName;
        String logSourceName2 = this.logSourceName;
        if (logSourceName2 == null ? logSourceName != null : !logSourceName2.equals(logSourceName)) {
            return false;
        }
        // ArrayList equality needs the same size and a pairwise LogEvent.equals match in the same
        // order.
        if (!this.logEvents.equals(((LogRequest) logRequest).logEvents)) {
            return false;
        }
        QosTier qosTier = QosTier.DEFAULT;
        if (qosTier.equals(qosTier)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long time = this.requestTimeMs;
        // Uses the same fold and multiplier chain as LogEvent: each long's high and low halves are
        // XORed, then mixed in with 1000003.
        int hash = (((int) (time ^ (time >>> 32)) ^ 1000003) * 1000003);
        time = this.requestUptimeMs ^ (this.requestUptimeMs >>> 32);
        hash = ((hash ^ (int) time) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        final Integer logSource = this.logSource;
        int hash2;
        if (logSource == null) {
            hash2 = 0;
        }
        else {
            hash2 = logSource.hashCode();
        }
        hash = (hash ^ hash2) * 1000003;
        int hash3 = ((this.logSourceName == null) ? 0 : this.logSourceName.hashCode());
        // The QosTier hash is XORed on the outside. It is the same for every request, so it never
        // tells two requests apart.
        return QosTier.DEFAULT.hashCode() ^ ((hash ^ hash3) * 1000003 ^ this.logEvents.hashCode()) * 1000003;
    }

    @Override
    public String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}
