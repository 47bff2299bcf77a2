package names

/** A dotted name whose segments are not yet checked; [toSafe] gives the checked [QualifiedName]. */
class UnsafeQualifiedName(val asString: String) {
    fun child(name: SimpleName): UnsafeQualifiedName =
        UnsafeQualifiedName(if (asString.isEmpty()) name.asString else "$asString.${name.asString}")

    fun toSafe(): QualifiedName {
        asString.split('.').filter { asString.isNotEmpty() }.forEach { SimpleName.identifier(it) }
        return QualifiedName(asString)
    }
}
