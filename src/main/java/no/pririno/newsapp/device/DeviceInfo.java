/*
 * Nine text values fixed at construction. AnalyticsLogger copies every field but deviceId into
 * each event under the field's own name, while the event's deviceId comes from AppIdentifiers.
 */
package no.pririno.newsapp.device;

/** The device and app facts sent with every analytics event. */
public final class DeviceInfo {
    public final String deviceId;
    public final String appName;
    public final String appVersion;
    public final String versionCode;
    public final String deviceType;
    public final String osVersion;
    public final String platform;
    public final String deviceModel;
    public final String appPackage;

    /**
     * All nine parameters are Strings taken by position, so two swapped arguments, for example
     * appVersion and versionCode, still compile and send the wrong values.
     */
    public DeviceInfo(String deviceId, String appName, String appVersion, String versionCode, String deviceType,
            String osVersion, String platform, String deviceModel, String appPackage) {
        this.deviceId = deviceId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.versionCode = versionCode;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
        this.platform = platform;
        this.deviceModel = deviceModel;
        this.appPackage = appPackage;
    }
}
