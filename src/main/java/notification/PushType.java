package notification;

/**
 * Names three push types, with ordinals in declaration order, so FCM is 0.
 */
public enum PushType {
    FCM,
    PUSH_KIT,
    MI_PUSH
}
