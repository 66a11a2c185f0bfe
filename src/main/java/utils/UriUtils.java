package utils;

import android.net.Uri;

import config.FlavorBuildConfig;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The site's addresses: the front page (from the base-address setting), the login and sport hosts. */
public final class UriUtils {
    public static final String SPORT_PAGE = "https://www.sports-live.example/?publication=www.local-news.example";
    public static final String AUTH_PAGE = "https://aid.local-news.example";

    public final Uri baseUri;
    public final Uri authUri = Uri.parse(AUTH_PAGE);
    public final Uri sportUri = Uri.parse(SPORT_PAGE);
    /** Hosts that stay inside the web view: the site's own hosts (never the login host). */
    public final Lazy<HashSet<String>> internalHosts;

    public UriUtils(FlavorBuildConfig flavorBuildConfig) {
        this.baseUri = Uri.parse(flavorBuildConfig.baseUrl);
        this.internalHosts = LazyKt.lazy(() -> {
            HashSet<String> hosts = new HashSet<>();
            String host = baseUri.getHost();
            hosts.add(host);
            hosts.add(host.startsWith("www.") ? host.substring(4) : "www." + host);
            return hosts;
        });
    }

    /** The url with the access token added as its {@code access_token} query parameter. */
    public static Uri withToken(String token, String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("access_token", token).build();
    }
}
