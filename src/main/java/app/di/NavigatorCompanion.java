package app.di;

/** MainNavigator's companion: its members (tabToScreen) are reached as MainNavigator's statics. */
public final class NavigatorCompanion {
}
