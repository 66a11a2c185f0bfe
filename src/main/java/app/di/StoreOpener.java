/*
 * On the dialog's confirm action, builds a store details URI from the package name and passes it,
 * with the dialog's activity, to the navigator's openUri.
 */
package app.di;

import android.net.Uri;

import app.dialog.ConfirmDialogFragment;
import dialog.DialogListener;

/** The install dialog's confirm action: opens the app's page in the store. */
public final class StoreOpener implements DialogListener {
    public final MainNavigator navigator;
    public final String packageName;
    public final ConfirmDialogFragment dialog;

    public StoreOpener(MainNavigator navigator, String packageName, ConfirmDialogFragment dialog) {
        this.navigator = navigator;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        // The activity is read when the action fires, so it is the one hosting the dialog at that
        // moment.
        navigator.openUri(dialog.getActivity(), uri);
    }
}
