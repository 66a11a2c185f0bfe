/*
 * Verifies whatever token the repository has stored, with no follow-up action on success.
 */
package app.di

suspend fun LoginViewModel.verifyStoredToken() {
    val accessToken = loginRepository.storedToken()

    verifyToken(accessToken, null)
}
