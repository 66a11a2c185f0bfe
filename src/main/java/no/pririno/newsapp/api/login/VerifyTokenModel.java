package no.pririno.newsapp.api.login;

/** The result of verifying an access token: VerifiedToken, UnverifiedToken or InvalidToken. */
public interface VerifyTokenModel {
    String getToken();

    String getUuid();

    /** TRUE when verified, FALSE when invalid, null when it could not be checked. */
    Boolean getValid();
}
