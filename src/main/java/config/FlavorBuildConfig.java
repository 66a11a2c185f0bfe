package config;

import java.util.Arrays;
import java.util.List;

/** The build flavour's settings. */
public final class FlavorBuildConfig {
    /** The site and API address, without a trailing slash; a run may point it elsewhere. */
    public final String baseUrl = System.getProperty("newsapp.baseUrl", "https://www.local-news.example");
    /** The package names of the e-paper apps, comma-separated in the setting. */
    public final List<String> eReaderApps = Arrays.asList(System.getProperty("newsapp.eReaderApps", "no.pririno.eavis").split(","));
}
