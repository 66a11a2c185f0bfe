package setup;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.webkit.WebView;

/** Process-wide setup done once, from the first activity. */
public final class GlobalSetup {
    private static boolean done;

    private GlobalSetup() {
    }

    /** A debuggable build lets the web pages be inspected from a desktop browser. */
    public static synchronized void init(Activity activity) {
        if (done) {
            return;
        }
        done = true;
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
