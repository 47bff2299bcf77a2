// Stands in for MoEngage's FCM token registration (MoEngage Android SDK, not served): only the
// tag its log messages read (the one TokenRunLog writes). The tree's FCM path is
// MyFcmMessageListenerService and MoEFireBaseHelper.
package app.fcm;

public final class TokenRegistrationHandler {
    public final String tag = "FCM_6.6.0_TokenRegistrationHandler";
}
