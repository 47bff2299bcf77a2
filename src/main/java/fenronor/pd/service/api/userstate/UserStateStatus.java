package fenronor.pd.service.api.userstate;

/**
 * Status a user state is reported with (UserStateItem keeps it and prints its name); the tree
 * names no constant of it.
 */
public enum UserStateStatus {
}
