package app.di;

import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;

/** What the activity's component gives Hilt's runtime besides the view-model factories: its fragments' components. */
public interface ViewModelEntryPoint extends FragmentComponentBuilderEntryPoint {
}
