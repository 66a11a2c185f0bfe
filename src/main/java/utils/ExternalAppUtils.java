package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

import config.FlavorBuildConfig;

/** Other apps on the device: whether one is installed, opening it, and the flavour's e-paper apps. */
public final class ExternalAppUtils {
    public final Context context;
    /** The package names of the flavour's e-paper apps ("none" when it has no e-paper). */
    public final List<String> eReaderApps;

    public ExternalAppUtils(Context context, FlavorBuildConfig flavorBuildConfig) {
        this.context = context;
        this.eReaderApps = flavorBuildConfig.eReaderApps;
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; does nothing when the app has none. */
    public void openApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
