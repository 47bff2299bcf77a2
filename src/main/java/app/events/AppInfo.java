/*
 * Holds the device, app, user and network attributes of one client, read once from a map keyed by
 * short codes. EventStore writes each one back under the same key into every event row it builds.
 * Fields are set only by the constructor and read through package-private getters, so the values
 * don't change after construction.
 */
package app.events;

import java.util.Map;

public final class AppInfo {
    private String deviceId;
    private String adId;
    private String serviceId;
    private String appKey;
    private String affId;
    private String uid;
    private String uname;
    private String utype;
    private String osVersion;
    private int sdkVersion;
    private int versionCode;
    private String versionName;
    private String network;
    private String networkBundle;
    private String networkCarrier;

    /**
     * Each field is read by its short key with a cast. A missing string key gives null, but "vc"
     * and "sdkv" are unboxed to int, so a missing entry throws NullPointerException and a
     * non-Integer value throws ClassCastException.
     */
    public AppInfo(Map<String, Object> info) {
        this.deviceId = (String) info.get("did");
        this.adId = (String) info.get("ad_id");
        this.appKey = (String) info.get("app_key");
        this.serviceId = (String) info.get("service_id");
        this.affId = (String) info.get("aff_id");
        this.uid = (String) info.get("uid");
        this.uname = (String) info.get("uname");
        this.utype = (String) info.get("utype");
        this.osVersion = (String) info.get("osv");
        this.versionCode = (Integer) info.get("vc");
        this.versionName = (String) info.get("vn");
        this.network = (String) info.get("nwk");
        this.networkBundle = (String) info.get("nwk_bnd");
        this.networkCarrier = (String) info.get("nwk_crr");
        this.sdkVersion = (Integer) info.get("sdkv");
    }

    String getAdId() { return adId; }

    String getAffId() { return affId; }

    String getAppKey() { return appKey; }

    int getVersionCode() { return versionCode; }

    String getVersionName() { return versionName; }

    String getDeviceId() { return deviceId; }

    String getNetworkBundle() { return networkBundle; }

    String getNetworkCarrier() { return networkCarrier; }

    String getNetwork() { return network; }

    String getOsVersion() { return osVersion; }

    int getSdkVersion() { return sdkVersion; }

    String getServiceId() { return serviceId; }

    String getUid() {
        return uid;
    }

    String getUname() {
        return uname;
    }

    String getUtype() {
        return utype;
    }
}
