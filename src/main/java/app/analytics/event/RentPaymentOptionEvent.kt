package app.analytics.event

import app.analytics2.UserAttribute

/** The "Rent Payment Option" analytics event; its attributes are the caller's map, values as text. */
class RentPaymentOptionEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Rent Payment Option"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
