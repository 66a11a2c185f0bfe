package app.auth.token;

import config.FlavorBuildConfig;
import utils.UriUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AuthUrlProvider {

    public final UriUtils uriUtils;
    public final FlavorBuildConfig flavorBuildConfig;
    /** The same settings under the name the navigator reads. */
    public final FlavorBuildConfig config;
    /**
     * Starts empty; buildAuthScheme returns its result without storing it here.
     */
    public String scheme;

    public AuthUrlProvider(UriUtils uriUtils, FlavorBuildConfig flavorBuildConfig) {
        Intrinsics.checkNotNullParameter(uriUtils, "uriUtils");
        Intrinsics.checkNotNullParameter(flavorBuildConfig, "flavorBuildConfig");
        this.uriUtils = uriUtils;
        this.flavorBuildConfig = flavorBuildConfig;
        this.config = flavorBuildConfig;
        this.scheme = "";
    }

    // Builds the redirect scheme from the labels of the base URI's host.
    public final String buildAuthScheme() {
        String s = this.uriUtils.baseUri.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        String hostPart = StringsKt.replace(s, "https://", "", false);
        // The host is split on every dot, so each label is handled separately before rejoining.
        List parts = StringsKt.split(hostPart, new String[]{"."}, false, 0);
        // The rejoined labels become the scheme, and the fixed "://auth/aid" part is appended
        // after them.
        return CollectionsKt.joinToString(CollectionsKt.reversed(parts), ".", "", "", -1, "...", null).concat("://auth/aid");
    }

    /** The PKCE code verifier of the login under way (startOAuthLogin keeps it in scheme). */
    public final String codeVerifier() {
        return this.scheme;
    }

    /** The redirect address the authorize page sends the code back to. */
    public final String getRedirectUri() {
        return buildAuthScheme();
    }
}
