package app.di

import androidx.lifecycle.ViewModel
import app.auth.token.AuthUrlProvider
import app.auth.token.InvalidToken
import app.auth.token.LoginRepository
import app.auth.token.VerifiedToken
import app.fcm.FcmTopicsManager
import app.logging.AnalyticsLogger
import app.storage.StorageUtils
import no.pririno.newsapp.api.login.VerifyTokenModel

@Suppress("MemberVisibilityCanBePrivate")
class LoginViewModel(
    val loginRepository: LoginRepository,
    val storageUtils: StorageUtils,
    val oAuthUtils: AuthUrlProvider,
    val navigationController: NavigationController,
    val firebasePushUtil: FcmTopicsManager,
    val logger: AnalyticsLogger,
) : ViewModel() {
    suspend fun verifyToken(accessToken: String?, onSuccessListener: ((VerifyTokenModel) -> Unit)?) {
        val verifyTokenModel = loginRepository.verify(accessToken)
        when (verifyTokenModel) {
            is InvalidToken -> {
                // The stored token is cleared only when the invalid result carries a token.
                if (verifyTokenModel.token != null) {
                    loginRepository.clearToken()
                }
            }

            is VerifiedToken -> {
                // The uuid is stored and push topics are synced before the listener runs, so
                // navigation happens after both.
                storageUtils.storeUuid(verifyTokenModel.uuid)
                firebasePushUtil.syncYggdrasilToFirebase(token = verifyTokenModel.token, uuid = verifyTokenModel.uuid)
                onSuccessListener?.invoke(verifyTokenModel)
            }
        }
    }
}
