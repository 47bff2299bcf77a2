package names

/** A dotted name such as `a.b.C`; the root is the empty name. */
class QualifiedName(val asString: String) {
    fun child(name: SimpleName): QualifiedName =
        QualifiedName(if (asString.isEmpty()) name.asString else "$asString.${name.asString}")

    override fun equals(other: Any?): Boolean = other is QualifiedName && other.asString == asString
    override fun hashCode(): Int = asString.hashCode()
    override fun toString(): String = asString
}
