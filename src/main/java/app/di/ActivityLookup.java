package app.di;

import no.pririno.newsapp.android.MainActivity;

/** Returns one of the activity's accessors, selected by {@link #index}. */
public final class ActivityLookup extends B6.l_2 implements A6.a_2 {

    public final int index;
    public final MainActivity activity;

    public ActivityLookup(MainActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (index) {
            case 0:
                return this.activity.e();
            case 1:
                return this.activity.h();
            default:
                return this.activity.f();
        }
    }
}
