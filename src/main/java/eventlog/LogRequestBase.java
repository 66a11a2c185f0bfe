package eventlog;

/** A batch of log events sent in one request (datatransport's LogRequest); LogRequest is its value form. */
public abstract class LogRequestBase {
}
