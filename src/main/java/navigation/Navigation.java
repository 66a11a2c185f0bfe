package navigation;

/** The app's navigation service as the injection graph hands it out (app.di.MainNavigator). */
public interface Navigation {
}
