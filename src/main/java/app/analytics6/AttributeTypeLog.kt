package app.analytics6

/** The log message of EventProperties' buildEvent() for each attribute: its name and value. */
class AttributeTypeLog(val properties: EventProperties, val name: String, val value: Any) : () -> Any? {
    override fun invoke(): Any? = "Core_EventProperties buildEvent() : Attribute Name: $name, Value: $value"
}
