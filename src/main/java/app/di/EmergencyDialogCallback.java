/*
 * Dialog listener that routes dialog actions back to MainNavigator. onAction with index 1 logs the
 * open-browser event and opens a fixed page through openUri; any other index only logs the close
 * event. select passes the chosen value to openUrl.
 */
package app.di;

import android.net.Uri;

import dialog.DialogListener;
import kotlin.jvm.internal.Intrinsics;
import no.pririno.newsapp.logger.events.LogExtras;

public final class EmergencyDialogCallback implements DialogListener {

    public final int index;
    public final MainNavigator navigator;

    public EmergencyDialogCallback(MainNavigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public void onAction() {
        switch (index) {
            case 1: {
                MainNavigator navigator = this.navigator;
                navigator.logger.logEvent("SYSTEM_EMERGENCY_MODE_OPEN_BROWSER", (LogExtras) null);
                navigator.uriUtils.getClass();
                Uri uri = Uri.parse("https://www.local-news.example");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                // openUri chooses the handler, whether an app, a custom tab or a browser, and then
                // logs its own open event after the one above.
                navigator.openUri(navigator.context, uri);
                return;
            }
            default:
                this.navigator.logger.logEvent("SYSTEM_EMERGENCY_MODE_CLOSE", null);
                return;
        }
    }

    /** Index 0 is the e-reader list's item listener: the chosen e-paper app is opened. */
    public void select(String value) {
        this.navigator.openUrl(value);
    }
}
