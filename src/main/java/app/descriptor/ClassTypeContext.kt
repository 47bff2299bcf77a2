/*
 * Receiver for a class declaration with a given receiver type and an optional label; it passes no
 * parent receiver to the base class.
 */
package app.descriptor

import app.declarations.ClassDeclaration
import app.naming.LabelName
import app.typesystem.TypeInfo

class ClassTypeContext(
    val descriptor: ClassDeclaration,
    receiverType: TypeInfo,
    private val context: LabelName?
) : ReceiverValueBase(
    receiverType,
    null
), LabeledReceiver {
    override fun getContext(): LabelName? {
        return context
    }

    override fun toString(): String =
        "${getType()}: Ctx { $descriptor }"
}
