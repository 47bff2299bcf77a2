package mediacommon

/** A player's state as a controller's listeners are told of it (no member of it is read here). */
class PlayerState
