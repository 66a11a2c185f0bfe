/*
 * Carries an access token string together with its token type.
 */
package app.auth.token

data class TokenApiModel(
    val access_token: String,
    val token_type: String
)
