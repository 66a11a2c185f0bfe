package navigation;

/** Text to share through the system chooser, with the chooser's title. */
public final class ShareData {
    public final String text;
    public final String title;

    public ShareData(String text, String title) {
        this.text = text;
        this.title = title;
    }
}
