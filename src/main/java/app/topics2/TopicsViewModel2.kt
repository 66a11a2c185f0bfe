/*
 * Holds the feed's LiveData state and the repositories the subscription sync reads. It also
 * verifies the login token and clears WebView cookies when the token comes back invalid.
 */
package app.topics2

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.token.InvalidToken
import app.auth.token.LoginRepository
import app.emergency.polling.EmergencyModeChecker
import app.topics.ArticleRepository
import app.topics.TopicsRepository
import config.FlavorBuildConfig
import kotlinx.coroutines.CoroutineDispatcher
import navigation.Navigation
import no.pririno.newsapp.api.login.VerifyTokenModel

internal class TopicsViewModel2(
    val topicsClient: TopicsRepository,
    val flavorBuildConfig: FlavorBuildConfig,
    val topicsService: ArticleRepository,
    val navigation: Navigation,
    val loginRepository: LoginRepository,
    val emergencyModeService: EmergencyModeChecker,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts as a default state; only this holder is written, while observers read the same object
     * through state.
     */
    val mutableState = MutableLiveData<FeedUiState>(FeedUiState())
    val state: LiveData<FeedUiState> = mutableState

    internal suspend fun verifyToken(): VerifyTokenModel {
        val token = loginRepository.currentToken()
        val verifyTokenModel = loginRepository.verify(token = token)
        // Only an InvalidToken result clears cookies; any other model is returned unchanged.
        if (verifyTokenModel is InvalidToken) {
            // Removes every WebView cookie with no completion callback, then flushes the cookie
            // store to persistent storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        return verifyTokenModel
    }
}
