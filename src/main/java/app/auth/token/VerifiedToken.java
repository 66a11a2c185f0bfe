/*
 * A VerifyTokenModel for a token that passed verification: valid is always TRUE, and the token and
 * optional uuid are held in final fields.
 */
package app.auth.token;

import kotlin.jvm.internal.Intrinsics;

import no.pririno.newsapp.api.login.VerifyTokenModel;

public final class VerifiedToken implements VerifyTokenModel {

    public final String token;
    public final String uuid;

    /**
     * The token must be non-null or the Kotlin parameter check throws; uuid may be null.
     */
    public VerifiedToken(String token, String uuid) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.uuid = uuid;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final Boolean getValid() {
        return Boolean.TRUE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // The instanceof check keeps Verified, Unverified and Invalid tokens apart even when
            // their token and uuid match.
            if (!(other instanceof VerifiedToken)) {
                return false;
            }
            VerifiedToken verifiedToken = (VerifiedToken) other;
            if (!Intrinsics.areEqual(this.token, verifiedToken.token)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uuid, verifiedToken.uuid)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same fold as UnverifiedToken, so instances of the two classes with equal fields
        // share a hash code while staying unequal.
        int i = this.token.hashCode() * 31;
        return (this.uuid == null ? 0 : this.uuid.hashCode()) + i;
    }

    @Override
    public final String toString() {
        return "Valid(token=" + this.token + ", uuid=" + this.uuid + ")";
    }
}
