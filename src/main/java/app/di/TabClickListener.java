/*
 * Click listener bound to one bottom-bar menu item. It logs a tab tap with the new and the
 * previous Screen, then records the item as owner.selectedTabId. It returns false, leaving the
 * click to the menu's normal handling.
 */
package app.di;

import android.view.MenuItem;

import logging.AnalyticsLogger;
import no.pririno.newsapp.logger.events.LogExtras;
import logtypes.Action;
import logtypes.Interaction;
import logtypes.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements MenuItem.OnMenuItemClickListener {

    public final MainNavigator owner;
    public final MenuItem item;

    public TabClickListener(MainNavigator owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainNavigator owner = this.owner;
        MenuItem menuItem = this.item;
        Intrinsics.checkNotNullParameter(menuItem, "$item");
        Intrinsics.checkNotNullParameter(item, "it");
        int itemId = menuItem.getItemId();
        // Both ids go through tabToScreen, which throws for an id it does not know, so the log
        // call is reached only when both are known ids.
        Screen screen = MainNavigator.tabToScreen(itemId);
        Screen previousScreen = MainNavigator.tabToScreen(owner.selectedTabId);
        String tabbarLabel = "TABBAR-BUTTON-" + MainNavigator.tabToScreen(itemId);
        LogExtras extras = LogExtras.Companion.ofInteraction(LogExtras.Companion, screen, Interaction.Tap, tabbarLabel, Action.Navigate, previousScreen, null, 80);
        AnalyticsLogger logger = owner.logger;
        logger.getClass();
        // The event name is the extras' own string form, so it varies with every value packed into
        // the extras.
        logger.logEvent(extras.toString(), extras);
        // This is updated last, so the previous screen logged above is the one tapped before this
        // click.
        owner.selectedTabId = menuItem.getItemId();
        return false;
    }
}
