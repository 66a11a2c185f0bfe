/*
 * Calls getSelfUser with the stored token as a Bearer header and an OS-release client string, and
 * returns the raw result.
 */
package app.auth.token

import android.os.Build

class TokenRequestCoroutine(
    private val repository: LoginRepository,
    private val token: String
) {
    suspend fun run(): Any? {
        return repository.authApi.getSelfUser(
            "Bearer $token",
            "Android ${Build.VERSION.RELEASE}, mittje"
        )
    }
}
