package app.analytics6

/** The log message of EventProperties' buildEvent() when it fails. */
class BuildErrorLog(val properties: EventProperties) : () -> Any? {
    override fun invoke(): Any? = "Core_EventProperties buildEvent() : "
}
