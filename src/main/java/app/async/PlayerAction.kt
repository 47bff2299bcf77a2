package app.async

/** A player whose state change its listeners are told of (ResultDispatcher's last listener kind). */
class PlayerAction
