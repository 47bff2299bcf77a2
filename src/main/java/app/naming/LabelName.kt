package app.naming

/** The label a context receiver is named by (`this@label`). */
class LabelName(val asString: String) {
    override fun toString(): String = asString
}
