package eventlog;

/** The delivery tier of a LogRequest (datatransport's QosTier); requests here use DEFAULT. */
public enum QosTier {
    DEFAULT
}
