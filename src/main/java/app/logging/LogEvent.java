/*
 * An immutable log event made of nine values: wall-clock and uptime timestamps, an optional event
 * code, compliance data, a raw and a JSON source extension, a timezone offset, network info and
 * experiment ids. equals compares all nine fields, and hashCode combines all nine in the same
 * order. Nullable fields are compared so that null equals null, and the byte array is compared by
 * contents.
 */
package app.logging;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final Integer eventCode;
    public final long eventTimeMs;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    /**
     * The constructor keeps the caller's array without copying it. Changing that array later
     * changes this event's equality and hash.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIds experimentIds;

    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIds experimentIds) {
        super();
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public boolean equals(Object object) {
        // Fields are checked in declaration order, and the first mismatch falls through to false.
        // A non-LogEventBase argument gives false at once.
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogEventBase)) {
            return false;
        }
        object = (LogEventBase) object;
        if (this.eventTimeMs == ((LogEvent) object).eventTimeMs) {
            Integer eventCode = this.eventCode;
            if (eventCode == null ? ((LogEvent) object).eventCode == null : eventCode.equals(((LogEvent) object).eventCode)) {
                ComplianceData complianceData = this.complianceData;
                if (complianceData == null ? ((LogEvent) object).complianceData == null : complianceData.equals(((LogEvent) object).complianceData)) {
                    // The long fields are compared with !=, so equal timestamps must match
                    // exactly.
                    if (this.eventUptimeMs != ((LogEvent) object).eventUptimeMs) return false;
                    byte[] otherExtension = object instanceof LogEvent ? ((LogEvent) object).sourceExtension : ((LogEvent) object).sourceExtension;
                    if (Arrays.equals(this.sourceExtension, otherExtension)) {
                        String otherJson = ((LogEvent) object).sourceExtensionJsonProto3;
                        String json = this.sourceExtensionJsonProto3;
                        if (json == null ? otherJson == null : json.equals(otherJson)) {
                            if (this.timezoneOffsetSeconds != ((LogEvent) object).timezoneOffsetSeconds) {
                                return false;
                            }
                            NetworkConnectionInfo networkConnectionInfo = ((LogEvent) object).networkConnectionInfo;
                            NetworkConnectionInfo networkConnectionInfo2 = this.networkConnectionInfo;
                            // Two null network infos count as equal. A null on only one side gives
                            // false.
                            if (networkConnectionInfo2 == null ? networkConnectionInfo != null : !networkConnectionInfo2.equals(networkConnectionInfo)) {
                                return false;
                            }
                            ExperimentIds experimentIds = ((LogEvent) object).experimentIds;
                            ExperimentIds experimentIds2 = this.experimentIds;
                            if (experimentIds2 == null ? experimentIds == null : experimentIds2.equals(experimentIds)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs the running hash with one field's hash and multiplies by 1000003, in the
        // same field order equals uses. This keeps equal events hashing alike, and any field added
        // to equals must be added here too.
        long time = this.eventTimeMs;
        // A long is folded to an int by XORing its two halves. For time = 2^32 + 5, the fold is 5
        // ^ 1 = 4.
        int hash = ((int) (time ^ (time >>> 32)) ^ 1000003) * 1000003;
        Integer eventCode = this.eventCode;
        int fieldHash = eventCode == null ? 0 : eventCode.hashCode();
        ComplianceData complianceData = this.complianceData;
        hash = (fieldHash ^ hash) * 1000003;
        fieldHash = complianceData == null ? 0 : complianceData.hashCode();
        hash = (hash ^ fieldHash) * 1000003;
        time = this.eventUptimeMs;
        hash = (hash ^ (int) (time >>> 32 ^ time)) * 1000003;
        hash = (hash ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        time = this.timezoneOffsetSeconds;
        // Two fields are mixed in one expression: the JSON string, or 0 when it is null, and then
        // the folded timezone offset.
        hash = ((hash ^ (json == null ? 0 : json.hashCode())) * 1000003 ^ (int) (time ^ (time >>> 32))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        fieldHash = networkConnectionInfo == null ? 0 : networkConnectionInfo.hashCode();
        ExperimentIds experimentIds = this.experimentIds;
        int idsHash = experimentIds == null ? 0 : experimentIds.hashCode();
        // The last field, experimentIds, is XORed in without a final multiply.
        return (hash ^ fieldHash) * 1000003 ^ idsHash;
    }

    @Override
    public String toString() {
        // The byte array is printed by its contents rather than by its identity.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + ", experimentIds=" + this.experimentIds + "}";
    }
}
