/*
 * Immutable value for one batch upload of log events. It holds the request timestamps, client
 * info, an optional numeric or named log source and the event list. The quality-of-service tier is
 * not stored. equals, hashCode and toString all use QosTier.DEFAULT, so the tier never makes two
 * requests differ.
 */
package eventlog;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
  public final long requestTimeMs;
  public final long requestUptimeMs;
  /**
   * Must not be null: equals and hashCode call methods on it without a check. The same holds for
   * logEvents.
   */
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  /**
   * Raw list held by reference; equality is element by element in order, as ArrayList.equals does.
   */
  public final ArrayList logEvents;

  public LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      ClientInfo clientInfo,
      Integer logSource,
      String logSourceName,
      ArrayList logEvents) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequestBase) {
      LogRequestBase that = (LogRequestBase) o;
      return ((this.requestTimeMs == ((LogRequest) that).requestTimeMs) &&
          ((this.requestUptimeMs == ((LogRequest) that).requestUptimeMs) &&
          ((this.clientInfo.equals(((LogRequest) that).clientInfo)) &&
          ((this.logSource == null) ? (((LogRequest) that).logSource == null) : this.logSource.equals(((LogRequest) that).logSource)) &&
          (((this.logSourceName == null) ? (((LogRequest) that).logSourceName == null) : this.logSourceName.equals(((LogRequest) that).logSourceName)) &&
          (this.logEvents.equals(((LogRequest) that).logEvents) &&
          QosTier.DEFAULT.equals(QosTier.DEFAULT))))));
    }
    return false;
  }

  public int hashCode() {
    int result = 1;
    result = result * 1000003;
    // Same prime-multiply-then-XOR scheme as LogEvent, with each long folded from its two 32-bit
    // halves.
    result ^= (int) (requestTimeMs >>> 32) ^ (int) requestTimeMs;
    result = result * 1000003;
    result ^= (int) (requestUptimeMs >>> 32) ^ (int) requestUptimeMs;
    result = result * 1000003;
    result ^= clientInfo.hashCode();
    result = result * 1000003;
    result ^= (logSource == null) ? 0 : logSource.hashCode();
    result = result * 1000003;
    result ^= (logSourceName == null) ? 0 : logSourceName.hashCode();
    result = result * 1000003;
    result ^= logEvents.hashCode();
    result = result * 1000003;
    // The same constant for every request, so this step only adds a fixed term.
    result ^= QosTier.DEFAULT.hashCode();

    return result;
  }

  public String toString() {
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs + ", "
        + "requestUptimeMs=" + requestUptimeMs + ", "
        + "clientInfo=" + clientInfo + ", "
        + "logSource=" + logSource + ", "
        + "logSourceName=" + logSourceName + ", "
        + "logEvents=" + logEvents + ", "
        + "qosTier=" + QosTier.DEFAULT
        + "}";
  }

}
