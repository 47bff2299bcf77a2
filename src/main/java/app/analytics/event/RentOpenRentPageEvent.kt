package app.analytics.event

import app.analytics2.UserAttribute

/** The "Rent Open Rent Page" analytics event; its attributes are the caller's map, values as text. */
class RentOpenRentPageEvent(private val properties: Map<String, *>) : UserAttribute {
    override val name: String = "Rent Open Rent Page"

    override fun getAttributes(): HashMap<String, String> = toAttributes(properties)
}
