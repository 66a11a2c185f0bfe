package logtypes;

/** What an interaction led to; value is the name written to the trackers. */
public enum Action {
    Navigate("navigate");

    public final String value;

    Action(String value) {
        this.value = value;
    }
}
