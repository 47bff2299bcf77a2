// Stands in for the MoEngage SDK's configuration holder (core module, not served): the notification
// icons that MoEngage.b (initialise) hands on from the app's notification configuration.
package com.moengage.core;

public class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    public final NotificationConfig notificationConfig = new NotificationConfig();

    public static SdkConfig getInstance() {
        return instance;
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
