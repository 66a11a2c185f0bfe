package app.dialog;

/** ItemsDialogFragment's companion: callers build the dialog and its arguments themselves. */
public final class ItemsDialogFactory {
}
