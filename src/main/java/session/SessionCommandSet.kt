package session

/** The session commands a controller may send. */
class SessionCommandSet(val commands: Set<String>) {
    override fun equals(other: Any?) = other is SessionCommandSet && other.commands == commands
    override fun hashCode() = commands.hashCode()
}
