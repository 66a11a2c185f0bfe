package no.pririno.newsapp.android

/** What MainActivity asks the login view model to do. */
sealed class LoginEvent {
    /** The app started: verify the stored token. */
    object Start : LoginEvent()

    /** The authorize page redirected back with a code: exchange it, store the token and verify it. */
    data class ResumeLogin(val code: String, val codeVerifier: String, val redirectUri: String) : LoginEvent()
}
