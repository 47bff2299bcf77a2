// Stands in for the MoEngage SDK's configuration holder (core module, not served): the notification
// icons that MoEngage.b (initialise) hands on from the app's notification configuration, and the
// push token registration's retry interval.
package com.moengage.core;

public class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    public final NotificationConfig notificationConfig = new NotificationConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    /** getInstance under the name the Mi push module calls. */
    public static SdkConfig getConfig() {
        return instance;
    }

    /** The MoEngage app id the SDK was initialised with (MoEngage.b). */
    public String appId = "";

    public final PushConfig pushConfig = new PushConfig();

    public final SessionConfig sessionConfig = new SessionConfig();

    public static class SessionConfig {
        public boolean enabled;
        public int count;
    }

    public static class PushConfig {
        /** Seconds before a failed push token registration is tried again. */
        public long retryInterval = 20;
    }

    public static class NotificationConfig {
        private final IconConfig iconConfig = new IconConfig();

        public IconConfig getIconConfig() {
            return iconConfig;
        }
    }

    public static class IconConfig {
        /** -1: no small icon configured. */
        int smallIconResource = -1;
        int largeIconResource = -1;

        public int getSmallIconResource() {
            return smallIconResource;
        }

        public int getLargeIconResource() {
            return largeIconResource;
        }

        public void setIcons(int smallIcon, int largeIcon) {
            smallIconResource = smallIcon;
            largeIconResource = largeIcon;
        }
    }
}
