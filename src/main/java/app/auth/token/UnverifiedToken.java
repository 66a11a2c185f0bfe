/*
 * A VerifyTokenModel that carries a token and an optional uuid but leaves valid null, in contrast
 * to VerifiedToken's TRUE and InvalidToken's FALSE.
 */
package app.auth.token;

import kotlin.jvm.internal.Intrinsics;

import no.pririno.newsapp.api.login.VerifyTokenModel;

public final class UnverifiedToken implements VerifyTokenModel {

    public final String token;
    public final String uuid;

    /**
     * A null token fails the Kotlin parameter check and throws; uuid may be null.
     */
    public UnverifiedToken(String token, String uuid) {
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
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Only another UnverifiedToken can match, so a VerifiedToken with the same token and
            // uuid is not equal to this one.
            if (!(other instanceof UnverifiedToken)) {
                return false;
            }
            UnverifiedToken unverifiedToken = (UnverifiedToken) other;
            if (!Intrinsics.areEqual(this.token, unverifiedToken.token)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uuid, unverifiedToken.uuid)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as token hash times 31 plus the uuid hash, using 0 for a null uuid; for
        // example, a token hashing to 2 with no uuid gives 62.
        int h = this.token.hashCode() * 31;
        String str = this.uuid;
        return h + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Unverified(token=" + this.token + ", uuid=" + this.uuid + ")";
    }
}
