/*
 * Holds the login screen's collaborators and routes LoginEvents to the stored-token check or the
 * token exchange, both extension functions that end in verifyToken. A verified token stores the
 * user id, syncs push subscriptions and runs the callback; an invalid one clears the stored token.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.auth.token.AuthUrlProvider
import app.auth.token.InvalidToken
import app.auth.token.LoginRepository
import app.auth.token.VerifiedToken
import app.fcm.FcmTopicsManager
import logging.AnalyticsLogger
import utils.StorageUtils
import no.pririno.newsapp.android.LoginEvent
import no.pririno.newsapp.api.login.VerifyTokenModel

/**
 * Members stay public because extension functions in other files use them, and extensions cannot
 * see private members.
 */
@Suppress("MemberVisibilityCanBePrivate")
class LoginViewModel(
    val loginRepository: LoginRepository,
    val storageUtils: StorageUtils,
    val oAuthUtils: AuthUrlProvider,
    val navigationController: MainNavigator,
    val firebasePushUtil: FcmTopicsManager,
    val logger: AnalyticsLogger,
) : ViewModel() {
    /** The logger under the name MainActivity uses for its foreground/background events. */
    val eventTracker: AnalyticsLogger get() = logger

    val authUrlProvider: AuthUrlProvider get() = oAuthUtils

    /** Start verifies the stored token; ResumeLogin exchanges the redirect's code, stores the token and verifies it. */
    suspend fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.Start -> verifyStoredToken()
            is LoginEvent.ResumeLogin -> saveAccessToken(event.code, event.codeVerifier, event.redirectUri)
        }
    }

    /**
     * A null listener, as verifyStoredToken passes, means a verified token triggers no navigation.
     */
    suspend fun verifyToken(accessToken: String?, onSuccessListener: ((VerifyTokenModel) -> Unit)?) {
        val verifyTokenModel = loginRepository.verify(accessToken)
        when (verifyTokenModel) {
            is InvalidToken -> {
                if (verifyTokenModel.token != null) {
                    loginRepository.clearToken()
                }
            }

            is VerifiedToken -> {
                // The uuid is stored before the callback runs, so navigation happens after it is
                // saved.
                storageUtils.storeUuid(verifyTokenModel.uuid)
                firebasePushUtil.syncSubscriptions(token = verifyTokenModel.token, userId = verifyTokenModel.uuid)
                onSuccessListener?.invoke(verifyTokenModel)
            }
        }
    }
}
