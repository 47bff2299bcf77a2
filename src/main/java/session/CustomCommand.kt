package session

/** A session command of the app's own, by action name. */
class CustomCommand(val action: String)
