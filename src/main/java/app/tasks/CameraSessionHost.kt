package app.tasks

/** A camera's session host: its session in use and which use cases are active on it. */
class CameraSessionHost {
    @JvmField var activeSession: Any? = null
    @JvmField val useCaseTracker = UseCaseTracker()

    class UseCaseTracker {
        @JvmField val active: MutableSet<String> = HashSet()

        fun isActive(useCaseId: String): Boolean = useCaseId in active
    }

    companion object {
        /** The id a session's use case is tracked under. */
        @JvmStatic
        fun idFor(session: Any): String = session.javaClass.name + session.hashCode()
    }
}
