package app.auth.token;

/** TokenResponse's companion object: it holds nothing. */
public final class TokenResponseCompanion {
}
