package logtypes;

/** The screen an analytics event happened on; value is the name written to the trackers. */
public enum Screen {
    Frontpage("frontpage"),
    MyFeed("my-feed"),
    LiveSports("live-sports"),
    EReader("e-reader");

    public final String value;

    Screen(String value) {
        this.value = value;
    }
}
