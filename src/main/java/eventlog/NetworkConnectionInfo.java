package eventlog;

/** The network state a LogEvent was logged in (datatransport's NetworkConnectionInfo). */
public abstract class NetworkConnectionInfo {
}
