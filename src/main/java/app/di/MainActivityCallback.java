/*
 * Context-available hook installed on MainActivity, with index choosing what it does. Index 0
 * fills the activity's navigator and emergency checker from the app component's providers. Any
 * other index installs the AppCompat view factory and re-creates the delegate from the saved
 * state.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import no.pririno.newsapp.android.MainActivity;

import app.emergency.polling.EmergencyModeChecker;
import remoteconfig.RemoteConfigManager;

/**
 * Index 0 injects the activity's dependencies once; any other index restores
 * the AppCompat delegate's saved state.
 */
public final class MainActivityCallback implements OnContextAvailableListener {

    public final int index;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context owner) {
        switch (index) {
            case 0: {
                MainActivity thisActivity = activity;
                // notificationFlag guards injection, so a second context-available callback leaves
                // the already injected fields untouched.
                if (!thisActivity.notificationFlag) {
                    thisActivity.notificationFlag = true;
                    // The activity's generated component must be a ViewModelComponent, or this
                    // cast throws ClassCastException; its appComponent supplies every provider
                    // read below.
                    AppComponent appComponent = ((ViewModelComponent) thisActivity.generatedComponent()).appComponent;
                    thisActivity.navigationController = (MainNavigator) appComponent.mainNavigator.get();
                    RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.remoteConfigManager.get();
                    thisActivity.emergencyModeService = (EmergencyModeChecker) appComponent.emergencyModeChecker.get();
                }
                return;
            }
            default: {
                MainActivity thisActivity = activity;

                AppCompatDelegate playerHolderFM = thisActivity.getDelegate();
                // The view factory is installed before onCreate. The bundle saved under the
                // androidx:appcompat key is consumed here, so it is null on a fresh start and a
                // later consume of the same key gets nothing.
                playerHolderFM.installViewFactory();
                Bundle state = thisActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                playerHolderFM.onCreate(state);
                return;
            }
        }
    }
}
