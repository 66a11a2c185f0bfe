/*
 * Immutable value for one logged event: wall and uptime timestamps, an optional code, compliance
 * and network data, experiment ids, a timezone offset, and the source extension as bytes or JSON.
 * equals and hashCode cover all nine fields and compare the byte array by content. So two events
 * built from equal parts match even when they hold different arrays.
 */
package eventlog;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
  public final long eventTimeMs;
  /**
   * Nullable; null matches only null in equals and hashes as 0, as do the other object fields
   * here.
   */
  public final Integer eventCode;
  public final ComplianceData complianceData;
  /**
   * Kept as the given array, so later changes to it by the caller show in this event's equality
   * and hash.
   */
  public final byte[] sourceExtension;
  public final String sourceExtensionJsonProto3;
  public final ExperimentIds experimentIds;
  public final long eventUptimeMs;
  public final long timezoneOffsetSeconds;
  public final NetworkConnectionInfo networkConnectionInfo;

  public LogEvent(
      long eventTimeMs,
      Integer eventCode,
      ComplianceData complianceData,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfo networkConnectionInfo,
      ExperimentIds experimentIds) {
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

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogEventBase) {
      LogEventBase that = (LogEventBase) o;
      // Fields are compared in the same order they are hashed; long fields are compared by value
      // and object fields with null-aware equals.
      return ((this.eventTimeMs == ((LogEvent) that).eventTimeMs) &&
          ((this.eventCode == null) ? (((LogEvent) that).eventCode == null) : this.eventCode.equals(((LogEvent) that).eventCode)) &&
          ((this.complianceData == null) ? (((LogEvent) that).complianceData == null) : this.complianceData.equals(((LogEvent) that).complianceData)) &&
          ((this.eventUptimeMs == ((LogEvent) that).eventUptimeMs) &&
          ((that instanceof LogEvent) ? Arrays.equals(this.sourceExtension, ((LogEvent) that).sourceExtension) : Arrays.equals(this.sourceExtension, ((LogEvent) that).sourceExtension))) &&
          ((this.sourceExtensionJsonProto3 == null) ? (((LogEvent) that).sourceExtensionJsonProto3 == null) : this.sourceExtensionJsonProto3.equals(((LogEvent) that).sourceExtensionJsonProto3)) &&
          ((this.timezoneOffsetSeconds == ((LogEvent) that).timezoneOffsetSeconds) &&
          ((this.networkConnectionInfo == null) ? (((LogEvent) that).networkConnectionInfo == null) : this.networkConnectionInfo.equals(((LogEvent) that).networkConnectionInfo))) &&
          ((this.experimentIds == null) ? (((LogEvent) that).experimentIds == null) : this.experimentIds.equals(((LogEvent) that).experimentIds)));
    }
    return false;
  }

  public int hashCode() {
    int result = 1;
    // Each field first multiplies the running value by the prime 1000003 and then XORs in its own
    // hash, so field order changes the result.
    result = result * 1000003;
    // Folds the 64-bit time into 32 bits by XOR of the high and low halves, as Long.hashCode does.
    // For example, 2^32+5 gives 1^5 = 4.
    result ^= (int) (eventTimeMs >>> 32) ^ (int) eventTimeMs;
    result = result * 1000003;
    result ^= (eventCode == null) ? 0 : eventCode.hashCode();
    result = result * 1000003;
    result ^= (complianceData == null) ? 0 : complianceData.hashCode();
    result = result * 1000003;
    result ^= (int) (eventUptimeMs >>> 32) ^ (int) eventUptimeMs;
    result = result * 1000003;
    // Arrays.hashCode hashes by content, matching Arrays.equals in equals.
    result ^= (sourceExtension == null) ? 0 : Arrays.hashCode(sourceExtension);
    result = result * 1000003;
    result ^= (sourceExtensionJsonProto3 == null) ? 0 : sourceExtensionJsonProto3.hashCode();
    result = result * 1000003;
    result ^= (int) (timezoneOffsetSeconds >>> 32) ^ (int) timezoneOffsetSeconds;
    result = result * 1000003;
    result ^= (networkConnectionInfo == null) ? 0 : networkConnectionInfo.hashCode();
    result = result * 1000003;
    result ^= (experimentIds == null) ? 0 : experimentIds.hashCode();

    return result;
  }

  public String toString() {
    // Arrays.toString prints the bytes, e.g. [1, 2], rather than the array's identity.
    return "LogEvent{"
        + "eventTimeMs=" + eventTimeMs + ", "
        + "eventCode=" + eventCode + ", "
        + "complianceData=" + complianceData + ", "
        + "eventUptimeMs=" + eventUptimeMs + ", "
        + "sourceExtension=" + Arrays.toString(sourceExtension) + ", "
        + "sourceExtensionJsonProto3=" + sourceExtensionJsonProto3 + ", "
        + "timezoneOffsetSeconds=" + timezoneOffsetSeconds + ", "
        + "networkConnectionInfo=" + networkConnectionInfo + ", "
        + "experimentIds=" + experimentIds
        + "}";
  }

}
