// Stands in for MoEngage's NotificationConfig (MoEngage Android SDK, not served) under its R8
// name: small icon, large icon, colour, tone, and the three display switches.
package com.moengage.core.g;

public class i_2 {

    public final int smallIcon;
    public final int largeIcon;
    public final int notificationColor;
    public final String tone;
    public final boolean multipleNotificationsInDrawer;
    public final boolean buildBackStack;
    public final boolean largeIconDisplay;

    public i_2(int smallIcon, int largeIcon, int notificationColor, String tone,
               boolean multipleNotificationsInDrawer, boolean buildBackStack, boolean largeIconDisplay) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.tone = tone;
        this.multipleNotificationsInDrawer = multipleNotificationsInDrawer;
        this.buildBackStack = buildBackStack;
        this.largeIconDisplay = largeIconDisplay;
    }
}
