package media.session

/** A media session's core: its legacy stub and its current state. */
class SessionCore(val legacyStub: LegacyStub = LegacyStub()) {
    var state: Any? = null

    fun currentState(): Any? = state
}
