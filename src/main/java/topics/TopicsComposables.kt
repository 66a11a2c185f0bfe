/*
 * Supplies the my feed screen's Compose content. topContent copies the view model's feed LiveData
 * into Compose state and shows either a login prompt or a progress bar. bottomContent is the
 * button that opens the topic settings. Each new LiveData value is written into the remembered
 * state, which recomposes the top content.
 */
package topics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.di.MainNavigator
import app.topics2.FeedUiState
import app.ui.compose.ButtonSingletons
import app.ui.compose.ColumnContent
import composeutil.javaContent
import composeutil.packed
import entries.ListEntry
import no.pririno.newsapp.android.R
import no.pririno.newsapp.soldator.MyFeedFragment

/** The Compose content of the my feed screen. */
object TopicsComposables {
    /** The bottom content: the choose-topics button, which opens the topic settings in the my feed tab. */
    @JvmField
    val bottomContent: @Composable () -> Unit = { chooseTopicsButton() }

    /**
     * The top content, from the feed's state: a progress bar while the feed loads; without a valid
     * login a prompt whose tap starts the login.
     */
    @JvmStatic
    @Composable
    fun topContent(fragment: MyFeedFragment) {
        val liveData = fragment.getViewModel().state
        // Seeded with the current value so the first composition does not wait for a callback;
        // keyed on liveData so a different LiveData starts with fresh state.
        var state by remember(liveData) { mutableStateOf(liveData.value) }
        // observeForever has no lifecycle owner, so the observer has to be removed in onDispose or
        // it would outlive the composition.
        DisposableEffect(liveData) {
            val observer = Observer<FeedUiState> { state = it }
            liveData.observeForever(observer)
            onDispose { liveData.removeObserver(observer) }
        }
        // Nothing is drawn until the LiveData holds a value.
        val current = state ?: return
        if (current.valid == false) {
            loginPrompt(fragment)
        } else if (current.valid == null && current.loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }

    @Composable
    private fun loginPrompt(fragment: MyFeedFragment) {
        val entry = ListEntry(stringResource(R.string.my_feed_login_prompt))
        val onClick: (ListEntry) -> Unit = { (fragment.navigation as MainNavigator).startOAuthLogin(fragment.requireContext()) }
        val colors = MaterialTheme.colorScheme
        // ColumnContent takes its colours packed into longs; a tap on the single entry starts the
        // OAuth login.
        javaContent(ColumnContent(colors.secondaryContainer.packed(), onClick, entry, colors.onSecondaryContainer.packed()))
    }

    @Composable
    private fun chooseTopicsButton() {
        // The nav controller is found from this Compose view's hierarchy, since the button has no
        // fragment of its own.
        val view = LocalView.current
        Button(
            onClick = { androidx.navigation.Navigation.findNavController(view).navigate(R.id.action_my_feed_to_topics_settings) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            ButtonSingletons.buttonLambda.invoke(this, currentComposer, 0)
        }
    }
}
