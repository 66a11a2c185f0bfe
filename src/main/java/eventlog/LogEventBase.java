package eventlog;

/** A batched log event (datatransport's LogEvent); LogEvent is its value form. */
public abstract class LogEventBase {
}
