/*
 * A VerifyTokenModel for a token judged invalid: valid is always FALSE, uuid is always null, and
 * equality depends on the token alone.
 */
package app.auth.token;

import kotlin.jvm.internal.Intrinsics;

import no.pririno.newsapp.api.login.VerifyTokenModel;

public final class InvalidToken implements VerifyTokenModel {

    public final String token;

    /**
     * Unlike the other two token types, the token is not null-checked here; equals and hashCode
     * both accept a null token, which hashes to 0.
     */
    public InvalidToken(String token) {
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final String getUuid() {
        return null;
    }

    @Override
    public final Boolean getValid() {
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof InvalidToken)) {
                return false;
            }
            InvalidToken invalidToken = (InvalidToken) other;
            if (!Intrinsics.areEqual(this.token, invalidToken.token)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String token = this.token;
        return token == null ? 0 : token.hashCode();
    }

    /**
     * The returned text includes the token value itself.
     */
    @Override
    public final String toString() {
        return "Invalid(token=" + this.token + ")";
    }
}
