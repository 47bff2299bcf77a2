/*
 * Receiver tied to a callable declaration, carrying its receiver type, an optional label returned
 * by getContext, and a parent receiver handed straight to the base class.
 */
package app.descriptor

import app.declarations.CallableDeclaration
import app.naming.LabelName
import app.typesystem.TypeInfo

class DeclarationContext(
    val declaration: CallableDeclaration,
    receiverType: TypeInfo,
    private val context: LabelName?,
    parent: TypedReceiver?
) : ReceiverValueBase(
    receiverType,
    parent
),
    LabeledReceiver {
    override fun getContext(): LabelName? {
        return context
    }

    override fun toString(): String =
        "Cxt { $declaration }"
}
