package player

/** A group of tracks of one type, by id. */
class TrackGroupInfo(val id: String, val trackType: Int)
