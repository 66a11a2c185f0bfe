package logtypes;

/** Who caused an event: the user or the app itself; value is the name written to the trackers. */
public enum Actor {
    System("system"),
    User("user");

    public final String value;

    Actor(String value) {
        this.value = value;
    }
}
