package app.analytics6

/** The log message of EventProperties' buildEvent() for an attribute of a type events can't carry. */
class UnsupportedAttributeLog(val properties: EventProperties, val name: String) : () -> Any? {
    override fun invoke(): Any? = "Core_EventProperties buildEvent() : Attribute $name is of an unsupported type, left out."
}
