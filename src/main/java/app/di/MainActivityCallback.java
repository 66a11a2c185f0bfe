package app.di;

import no.pririno.newsapp.android.MainActivity;

import app.emergency.polling.EmergencyModeChecker;
import remoteconfig.RemoteConfigManager;

/**
 * Index 0 injects the activity's dependencies once; any other index restores
 * the AppCompat delegate's saved state.
 */
public final class MainActivityCallback implements d.a_2 {

    public final int index;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void a(b.m_2 owner) {
        switch (index) {
            case 0: {
                MainActivity thisActivity = activity;
                if (!thisActivity.notificationFlag) {
                    thisActivity.notificationFlag = true;
                    AppComponent appComponent = ((ActivityComponentImpl) (MainActivityInjector) thisActivity.b()).appComponent;
                    thisActivity.navigationController = (MainNavigator) appComponent.networkClient.get();
                    RemoteConfigManager remoteConfigManager = (RemoteConfigManager) appComponent.themeColor.get();
                    thisActivity.emergencyModeService = (EmergencyModeChecker) appComponent.newsRepository.get();
                }
                return;
            }
            default: {
                MainActivity thisActivity = activity;

                h.k_2 playerHolderFM = thisActivity.m();
                playerHolderFM.a();
                ((f2.e_2) thisActivity.t.t_3).c("androidx:appcompat");
                playerHolderFM.e();
                return;
            }
        }
    }
}
