/*
 * Handles bottom-bar taps for MainNavigator. Selecting the eavis item opens an e-paper app
 * directly or through a list dialog. Selecting the item that tabToScreen maps to LiveSports opens
 * a fixed sport app or offers to install it. The select handler returns false for every item,
 * which tells the bar not to show the tapped item as selected. Reselecting any tab but eavis walks
 * back through that tab's history, then scrolls to the top, then reloads.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import branding.BrandAssets;
import app.dialog.ItemsDialogFragment;
import app.dialog.ItemsDialogFactory;
import navigation.ReselectableScreen;
import no.pririno.newsapp.android.R;
import app.model.DialogItem;
import utils.ExternalAppUtils;

import java.util.ArrayList;
import java.util.List;

public final class NavigationListener implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    public final MainNavigator navigator;

    public NavigationListener(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainNavigator navigator = this.navigator;
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        ExternalAppUtils externalAppUtils = navigator.externalAppUtils;

        if (itemId == R.id.eavis) {
            // Only the size decides the path. With one app, its id goes straight to openUrl. With
            // an empty list, ids.get(0) throws IndexOutOfBoundsException.
            int size = externalAppUtils.eReaderApps.size();
            List ids = externalAppUtils.eReaderApps;
            if (size > 1) {
                // Several e-paper apps: let the user pick one
                ItemsDialogFactory companion = ItemsDialogFragment.Companion;
                Iterable iterable = (Iterable) ids;
                // Each id becomes a DialogItem, and the array keeps the list's order, so the
                // dialog shows apps in eReaderApps order.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String id : (Iterable<String>) iterable) {
                    list.add(new DialogItem(id));
                }
                BrandAssets themeRes = navigator.resources.brand;
                Parcelable[] items = (Parcelable[]) list.toArray(new DialogItem[0]);
                companion.getClass();
                Intrinsics.checkNotNullParameter(items, "items");
                // The fragment is set up only through its arguments bundle, keyed title, icon and
                // items, which a fragment keeps when it is re-created.
                ItemsDialogFragment dialog = new ItemsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.eavis_dialog_title);
                bundle.putInt("icon", 2131689472);
                bundle.putParcelableArray("items", items);
                dialog.setArguments(bundle);
                FragmentManager fragmentManager = navigator.fragmentManager;
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "list_dialog");
                    // Index 0 makes EmergencyDialogCallback the item listener, and its select
                    // passes the chosen id to openUrl. It is assigned after show(), while the show
                    // transaction is still pending.
                    dialog.itemListener = new EmergencyDialogCallback(navigator, 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                    throw null;
                }
            } else {
                navigator.openUrl((String) ids.get(0));
            }
        } else if (itemId == 2131755011) {
            // The same package name is used for the installed check, for opening the app and as
            // the url for the install dialog, which StoreOpener then receives.
            if (externalAppUtils.isAppInstalled("no.pririno.direktesport")) {
                externalAppUtils.openApp("no.pririno.direktesport");
            } else {
                navigator.showInstallDialog(R.string.install_sport_title, R.string.install_sport_message, "no.pririno.direktesport");
            }
        }
        return false;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        MainNavigator navigator = this.navigator;
        Intrinsics.checkNotNullParameter(item, "item");
        // Reselecting eavis is ignored.
        if (item.getItemId() != R.id.eavis) {
            LiveData selectedNavHostFragment = navigator.selectedNavHostFragment;
            if (selectedNavHostFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedNavHostFragment");
                throw null;
            }
            Object o = selectedNavHostFragment.getValue();
            // Unlike showWebPage, this path requires the nav host to hold a fragment; a null value
            // throws here.
            Intrinsics.checkNotNull(o);
            NavHostFragment navHostFragment = (NavHostFragment) o;
            // Only act when the tab's back stack could not be popped
            if (!navHostFragment.getNavController().popBackStack()) {
                Fragment currentFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                // At the root of the stack, a ReselectableScreen goes back inside itself if it
                // can, else scrolls to the top, else reloads. For example, a page at its first
                // entry and scrolled down has canGoBack2 false and canScrollUp true, so it scrolls
                // up; the next reselect reloads it. Any other fragment type is left alone.
                if (currentFragment instanceof ReselectableScreen) {
                    ReselectableScreen navigation = (ReselectableScreen) currentFragment;
                    if (navigation.canGoBack2()) {
                        navigation.goBack();
                    } else if (navigation.canScrollUp()) {
                        navigation.scrollToTop();
                    } else {
                        navigation.reload2();
                    }
                }
            }
        }
    }
}
