package navigation;

/**
 * A tab's screen that acts on a reselect of its tab (NavigationListener) and on Back
 * (BackPressedHandler): go back inside the screen, else scroll to the top, else reload.
 */
public interface ReselectableScreen {
    boolean canGoBack2();

    void goBack();

    boolean canScrollUp();

    void reload2();

    void scrollToTop();
}
