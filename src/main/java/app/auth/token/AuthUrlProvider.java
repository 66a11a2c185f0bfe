package app.auth.token;

import app.config.FlavorBuildConfig;
import app.util.UriUtils;

import java.util.List;

public final class AuthUrlProvider {

    public final UriUtils uriUtils;
    public final FlavorBuildConfig flavorBuildConfig;
    /**
     * Starts empty; buildAuthScheme returns its result without storing it here.
     */
    public String scheme;

    public AuthUrlProvider(UriUtils uriUtils, FlavorBuildConfig flavorBuildConfig) {
        B6.k_2.e(uriUtils, "uriUtils");
        B6.k_2.e(flavorBuildConfig, "flavorBuildConfig");
        this.uriUtils = uriUtils;
        this.flavorBuildConfig = flavorBuildConfig;
        this.scheme = "";
    }

    // Builds the redirect scheme from the labels of the base URI's host.
    public final String buildAuthScheme() {
        String s = this.uriUtils.baseUri.toString();
        B6.k_2.d(s, "toString(...)");
        String hostPart = J6.n_2.q0(s, "https://", "");
        // The host is split on every dot, so each label is handled separately before rejoining.
        List parts = J6.f.M0(hostPart, new String[]{"."});
        // The rejoined labels become the scheme, and the fixed "://auth/aid" part is appended
        // after them.
        return o6.k_2.y0(o6.k_2.E0(parts), ".", null, null, null, 62).concat("://auth/aid");
    }
}
