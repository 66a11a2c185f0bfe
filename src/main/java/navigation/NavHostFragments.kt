package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import no.pririno.newsapp.android.R

/**
 * The nav host of a tab: the one tagged "bottomNavigation#<navGraphId>", else a new one whose start screen gets
 * [startDestinationArgsFactory]'s arguments. It is shown (the [current] one hidden, kept with its back stack) and
 * made the primary navigation fragment at once.
 */
fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    current: NavHostFragment?,
    navGraphId: Int,
    startDestinationArgsFactory: (Int) -> Bundle?,
): NavHostFragment {
    val tag = "bottomNavigation#$navGraphId"
    val transaction = fragmentManager.beginTransaction()
    var navHost = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
    if (navHost == null) {
        navHost = NavHostFragment.create(navGraphId, startDestinationArgsFactory(navGraphId))
        transaction.add(R.id.nav_host_container, navHost, tag)
    }
    if (current != null && current !== navHost) {
        transaction.hide(current)
    }
    transaction.show(navHost).setPrimaryNavigationFragment(navHost).commitNow()
    return navHost
}
