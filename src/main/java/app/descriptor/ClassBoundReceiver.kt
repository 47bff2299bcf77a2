package app.descriptor

import app.declarations.ClassDeclaration

/** A receiver that is a class's own `this`. */
interface ClassBoundReceiver {
    fun getClassDescriptor(): ClassDeclaration
}
