package session

/** A media session's implementation, as the session's tasks for a controller run on it (its name in the first commit). */
open class Itype50PagerAdapter
