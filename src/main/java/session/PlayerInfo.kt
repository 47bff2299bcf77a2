package session

/** The player's information a session sends its controllers: its state [snapshot]. */
class PlayerInfo(val snapshot: app.async.PlaybackTimeline)
