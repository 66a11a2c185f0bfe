package app.di;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

/**
 * The arguments of a tab's start screen (obtainNavHostFragment passes them to the tab's nav host):
 * a web page starts at the site's address.
 */
public final class StartDestinationArgs implements Function1<Integer, Bundle> {
    public final MainNavigator navigator;

    public StartDestinationArgs(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public Bundle invoke(Integer navGraphId) {
        Bundle args = new Bundle();
        args.putString("url", navigator.uriUtils.baseUri.toString());
        return args;
    }
}
