package fenronor.pd.service.userstate;

/** What an event on the service's event dispatcher comes from. */
public enum EventSource {
    ACTIVITY_CLASSIFICATION_DRIVING,
    ACTIVITY_CLASSIFICATION_WALKING,
    ACTIVITY_CLASSIFICATION_CYCLING,
    ACTIVITY_CLASSIFICATION_RUNNING,
    AWAKE,
    ASLEEP,
    POI_ENTER,
    POI_EXIT
}
