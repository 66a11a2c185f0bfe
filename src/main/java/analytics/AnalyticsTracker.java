package analytics;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * One destination of the analytics events: built with the Application it hands them to the app's analytics
 * service; built without, it writes them to the log.
 */
public final class AnalyticsTracker {
    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(Application application) {
        this.analytics = FirebaseAnalytics.getInstance(application);
    }

    public AnalyticsTracker() {
        this.analytics = null;
    }

    public void track(String name, Map<String, String> params) {
        if (analytics == null) {
            Log.i("AnalyticsTracker", name + " " + params);
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        analytics.logEvent(name, bundle);
    }
}
