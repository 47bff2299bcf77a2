package app.analytics6

/** The log message of EventProperties' addAttribute() when it fails. */
class AttributeErrorLog(val properties: EventProperties) : () -> Any? {
    override fun invoke(): Any? = "Core_EventProperties addAttribute() : "
}
