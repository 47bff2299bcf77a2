package app.declarations

import app.typesystem.TypeInfo

/** A declared class; its default type is the class with its own type parameters as arguments. */
interface ClassDeclaration {
    fun getDefaultType(): TypeInfo
}
