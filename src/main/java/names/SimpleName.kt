package names

/** One segment of a dotted name. */
class SimpleName private constructor(val asString: String) {
    override fun toString(): String = asString

    companion object {
        @JvmStatic
        fun identifier(name: String): SimpleName {
            require(name.isNotEmpty() && !name.contains('.')) { "not an identifier: $name" }
            return SimpleName(name)
        }
    }
}
