package fenronor.pd.service.api.userstate.activity;

/**
 * The activities a user state reports (each ActivityUserStateData subclass names one).
 */
public enum UserStateActivityType {
    ASLEEP,
    CYCLING,
    DRIVING,
    RUNNING,
    WALKING
}
