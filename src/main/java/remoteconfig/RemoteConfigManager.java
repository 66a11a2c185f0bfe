package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Remote config with the app's in-app defaults; callers read {@code config.getBoolean(key)}. */
public final class RemoteConfigManager {
    public final FirebaseRemoteConfig config;

    /** @param defaultsResId the XML resource with the in-app default values */
    public RemoteConfigManager(int defaultsResId) {
        this.config = FirebaseRemoteConfig.getInstance();
        this.config.setDefaultsAsync(defaultsResId);
        this.config.fetchAndActivate();
    }
}
