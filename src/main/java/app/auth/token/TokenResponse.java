/*
 * An immutable pair of access token and token type, exposed through getters only.
 */
package app.auth.token;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TokenResponse {

    private final String accessToken;
    private final String tokenType;
    public static final TokenResponseCompanion Companion = new TokenResponseCompanion();

    /**
     * The only public constructor: it ignores the marker argument and passes both values unchanged
     * to the private constructor.
     */
    public TokenResponse(String accessToken, String tokenType, DefaultConstructorMarker marker) {
        this(accessToken, tokenType);
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    private TokenResponse(String accessToken, String tokenType) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
    }
}
