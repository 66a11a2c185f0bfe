/*
 * Fetches a token, stores it in the repository's preferences, then verifies it, navigating away
 * from login on success.
 */
package app.di

import no.pririno.newsapp.logger.events.LogExtras

suspend fun LoginViewModel.saveAccessToken(loginType: String, username: String, password: String) {
    val accessToken = loginRepository.fetchToken(loginType, username, password)?.accessToken

    accessToken?.let {
        try {
            val editor = loginRepository.preferences().edit()
            editor.putString("oauth_access_token", it)
            // commit writes synchronously; a thrown exception is logged instead of stopping
            // verification.
            editor.commit()
        } catch (e: Exception) {
            loginRepository.logger.logError(
                "ERROR_SAVE_ACCESS_TOKEN_FAILED",
                e,
                LogExtras.Companion.ofErrorInfo("Failed to save access token")
            )
        }
    }


    // Also runs when fetchToken yields null.
    verifyToken(accessToken) {
        navigationController.navigateFromLogin(it)
    }
}
