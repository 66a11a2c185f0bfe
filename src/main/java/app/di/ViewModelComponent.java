package app.di;

import com.google.android.gms.internal.measurement.D_2;

import components.ComponentMarker;
import factories.FactoryBundle;
import inject.MapHolder;
import maps.KeyValueMap;
import markers.ViewModelComponentMarker;
import viewmodel.ViewModelFactoryOwner;

public final class ViewModelComponent implements ViewModelFactoryOwner, ViewModelComponentMarker, ComponentMarker, ViewModelEntryPoint {
    public final ViewModelComponent self = this;
    public final AppComponent appComponent;
    public final ActivityComponent subComponent;

    public ViewModelComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.subComponent = activityComponent;
    }

    /**
     * Each call builds a new map and a new bundle, and nothing is kept on this component.
     */
    public final FactoryBundle viewModelFactories() {
        // class-name keys, each mapped to TRUE
        Object[] entries = new Object[8];
        // Keys and values alternate, so four class-name keys take eight slots. This matches the 4
        // passed to create below, so adding a key means two more slots and a count one higher.
        entries[0] = "d7.s";
        Boolean bool = Boolean.TRUE;
        entries[1] = bool;
        entries[2] = "x7.l";
        entries[3] = bool;
        entries[4] = "D7.d";
        entries[5] = bool;
        entries[6] = "x7.E";
        entries[7] = bool;
        KeyValueMap keyMap = KeyValueMap.create(4, entries, null);
        MapHolder mapHolder = new MapHolder(keyMap);
        ActivityComponent activityComponent = this.subComponent;
        AppComponent appComponent = this.appComponent;
        D_2 creator = new D_2(appComponent, 4, activityComponent);
        return new FactoryBundle(mapHolder, 3, creator);
    }
}
