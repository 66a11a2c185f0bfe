package logtypes;

/** How the user interacted; value is the name written to the trackers. */
public enum Interaction {
    Tap("tap");

    public final String value;

    Interaction(String value) {
        this.value = value;
    }
}
