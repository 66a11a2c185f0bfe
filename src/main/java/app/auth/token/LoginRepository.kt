package app.auth.token

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.api.ApiClient
import app.emergency.polling.EmergencyModeChecker
import config.FlavorBuildConfig
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AnalyticsLogger
import no.pririno.newsapp.api.login.VerifyTokenModel
import retrofit2.HttpException
import retrofit2.Response
import utils.StorageUtils

/** The login: exchanges the code for an access token, verifies a token with the login service, keeps the token. */
class LoginRepository(
    val flavorBuildConfig: FlavorBuildConfig,
    val emergencyModeChecker: EmergencyModeChecker,
    val storageUtils: StorageUtils,
    val context: Context,
    val logger: AnalyticsLogger,
    apiClient: ApiClient,
    val ioDispatcher: CoroutineDispatcher,
) {
    val authApi: AuthApi = apiClient.getClient().create(AuthApi::class.java)

    fun preferences(): SharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE)

    /** The stored access token, null when logged out. */
    fun storedToken(): String? = preferences().getString(TOKEN_KEY, null)

    fun currentToken(): String? = storedToken()

    fun getToken(): String? = storedToken()

    fun getAccessToken(): String? = storedToken()

    fun clearToken() {
        preferences().edit().remove(TOKEN_KEY).apply()
    }

    /** The code of the authorize redirect for a token; null (and logged) when the login service refuses it. */
    suspend fun exchange(code: String, codeVerifier: String, redirectUri: String): TokenResponse? {
        val response = try {
            withContext(ioDispatcher) { authApi.exchangeCode(USER_AGENT, code, redirectUri, codeVerifier) }
        } catch (e: IOException) {
            logger.logError("ERROR_FETCH_ACCESS_TOKEN_FAILED", e, null)
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            logger.logError("ERROR_FETCH_ACCESS_TOKEN_FAILED", HttpException(response), null)
            return null
        }
        return TokenResponse(body.access_token, body.token_type, null)
    }

    suspend fun fetchToken(code: String, codeVerifier: String, redirectUri: String): TokenResponse? =
        exchange(code, codeVerifier, redirectUri)

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchUser(token: String): Response<UuidApiModel> =
        withContext(ioDispatcher) { TokenRequestCoroutine(this@LoginRepository, token).run() } as Response<UuidApiModel>

    /**
     * Verified (with the user's uuid), Invalid (no token, or refused by the login service) or Unverified (the
     * service could not be asked: unreachable, failing, or bypassed in emergency mode).
     */
    suspend fun verify(token: String?, dispatcher: CoroutineDispatcher = ioDispatcher): VerifyTokenModel {
        if (token == null) return InvalidToken(null)
        if (emergencyModeChecker.bypassEnabled) return UnverifiedToken(token, null)
        val response = try {
            withContext(dispatcher) { fetchUser(token) }
        } catch (e: IOException) {
            return UnverifiedToken(token, null)
        }
        val uuid = response.body()?.uuid
        return when {
            response.isSuccessful && uuid != null -> VerifiedToken(token, uuid)
            response.code() in 400..499 -> InvalidToken(token)
            else -> UnverifiedToken(token, null)
        }
    }

    suspend fun verifyToken(token: String?): VerifyTokenModel = verify(token)

    companion object {
        const val TOKEN_KEY = "oauth_access_token"
        val USER_AGENT = "Android ${Build.VERSION.RELEASE}, mittje"
    }
}
