package player

/** Forces the tracks at [trackIndices] of [group]. */
class SelectionOverride(val group: TrackGroupInfo, val trackIndices: List<Int>)
