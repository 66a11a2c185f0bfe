package app.di;

import L1.K_2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import branding.BrandAssets;
import app.dialog.ItemsDialogFragment;
import dialog.ItemsDialogFragmentCompanion;
import navigation.ReselectableScreen;
import no.pririno.newsapp.android.R;
import utils.EReaderItem;
import utils.ExternalAppUtils;

import java.util.ArrayList;
import java.util.List;

public final class NavigationListener implements Z3.d_2, l4.h_2 {

    public final MainNavigator navigator;

    public NavigationListener(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean a(MenuItem item) {
        MainNavigator navigator = this.navigator;
        B6.k_2.e(item, "item");
        int itemId = item.getItemId();
        ExternalAppUtils externalAppUtils = navigator.externalAppUtils;

        if (itemId == R.id.navigation_ereader) {
            int size = externalAppUtils.eReaderApps.size();
            List ids = externalAppUtils.eReaderApps;
            if (size > 1) {
                // Several e-paper apps: let the user pick one
                ItemsDialogFragmentCompanion companion = ItemsDialogFragment.Companion;
                Iterable iterable = (Iterable) ids;
                ArrayList list = new ArrayList<>(o6.m_2.j0(iterable, 10));
                for (String id : (Iterable<String>) iterable) {
                    list.add(new EReaderItem(id));
                }
                BrandAssets themeRes = navigator.resources.brand;
                Parcelable[] items = (Parcelable[]) list.toArray(new EReaderItem[0]);
                companion.getClass();
                B6.k_2.e(items, "items");
                ItemsDialogFragment dialog = new ItemsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.eavis_dialog_title);
                bundle.putInt("icon", 2131689472);
                bundle.putParcelableArray("items", items);
                dialog.U(bundle);
                K_2 fragmentManager = navigator.fragmentManager;
                if (fragmentManager != null) {
                    dialog.Y(fragmentManager, "list_dialog");
                    dialog.itemListener = new EmergencyDialogCallback(navigator, 0);
                } else {
                    B6.k_2.j("fragmentManager");
                    throw null;
                }
            } else {
                navigator.openUrl((String) ids.get(0));
            }
        } else if (itemId == 2131755011) {
            if (externalAppUtils.isAppInstalled("no.pririno.direktesport")) {
                externalAppUtils.openApp("no.pririno.direktesport");
            } else {
                navigator.showInstallDialog(R.string.install_sport_title, R.string.install_sport_message, "no.pririno.direktesport");
            }
        }
        return false;
    }

    @Override
    public void b(MenuItem item) {
        MainNavigator navigator = this.navigator;
        B6.k_2.e(item, "item");
        if (item.getItemId() != R.id.navigation_ereader) {
            LiveData selectedNavHostFragment = navigator.selectedNavHostFragment;
            if (selectedNavHostFragment == null) {
                B6.k_2.j("selectedNavHostFragment");
                throw null;
            }
            Object o = selectedNavHostFragment.getValue();
            B6.k_2.b(o);
            V1.m_2 navHostFragment = (V1.m_2) o;
            // Only act when the tab's back stack could not be popped
            if (!navHostFragment.V().n()) {
                L1.r_2 currentFragment = navHostFragment.o().x;
                if (currentFragment instanceof ReselectableScreen) {
                    ReselectableScreen navigation = (ReselectableScreen) currentFragment;
                    if (navigation.canGoBack()) {
                        navigation.goBack();
                    } else if (navigation.isScrolledDown()) {
                        navigation.scrollToTop();
                    } else {
                        navigation.refresh();
                    }
                }
            }
        }
    }
}
