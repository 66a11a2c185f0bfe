/*
 * A zero-argument Kotlin function bound to one MainActivity. Nothing is captured at construction:
 * each invoke reads the chosen accessor fresh from the activity.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.pririno.newsapp.android.MainActivity;

/** Returns one of the activity's accessors, selected by {@link #index}. */
public final class ActivityLookup extends Lambda implements Function0 {

    public final int index;
    public final MainActivity activity;

    public ActivityLookup(MainActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelProviderFactory();
            // Any index other than 0 or 1 lands here, including negative ones, and yields the
            // creation extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
