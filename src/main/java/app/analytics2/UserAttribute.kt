package app.analytics2

/**
 * Named attribute carrying string key-value pairs.
 */
interface UserAttribute {
    fun getAttributes(): HashMap<String, String>?

    val name: String
}
