package eventlog;

/** The client that sends a LogRequest (datatransport's ClientInfo). */
public abstract class ClientInfo {
}
