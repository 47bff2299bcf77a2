package fenronor.pd.service.api.userstate;

/**
 * Whether a user state item is about an activity or a location (UserStateItem.getCategory).
 */
public enum UserStateCategory {
    Activity,
    Location
}
