package app.webpage;

/** DelayedHandlerViewModel's companion object; it holds nothing. */
public final class DelayedHandlerCompanion {
}
