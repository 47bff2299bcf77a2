package media

/** The media session's lock: a posted step waits on it until its holder is done. */
class MediaSessionLock {
    @JvmField val lock = Any()
}
