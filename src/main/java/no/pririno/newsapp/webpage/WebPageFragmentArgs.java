/*
 * Moves WebPageFragment's three arguments between a Bundle and fields. toBundle writes the same
 * keys that fromBundle reads, so fromBundle(args.toBundle()) gives back equal values.
 */
package no.pririno.newsapp.webpage;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** WebPageFragment's navigation arguments (the nav graphs' "url", "fromPush", "featureEnabled"). */
public final class WebPageFragmentArgs implements NavArgs {
    public final String url;
    public final boolean fromPush;
    public final boolean featureEnabled;

    public WebPageFragmentArgs(String url, boolean fromPush, boolean featureEnabled) {
        this.url = url;
        this.fromPush = fromPush;
        this.featureEnabled = featureEnabled;
    }

    /** Found by NavArgsLazy through reflection. */
    public static WebPageFragmentArgs fromBundle(Bundle bundle) {
        // Set before any read, so the bundle unparcels with the app's class loader.
        bundle.setClassLoader(WebPageFragmentArgs.class.getClassLoader());
        // A missing key gives a null url and false for each flag; the keys must match the argument
        // names in the nav graphs.
        return new WebPageFragmentArgs(bundle.getString("url"), bundle.getBoolean("fromPush"), bundle.getBoolean("featureEnabled"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("fromPush", fromPush);
        bundle.putBoolean("featureEnabled", featureEnabled);
        return bundle;
    }
}
