/*
 * Wraps a class declaration as a receiver: equality and hashing go through the wrapped
 * declaration, so holders of the same declaration act as the same map key, while the type and
 * printed form come from its default type.
 */
package app.descriptor

import app.declarationimpl.BaseClassDeclaration
import app.declarations.ClassDeclaration
import app.typesystem.TypeInfo

class ClassDescriptorHolder(
    classDescriptor: BaseClassDeclaration
) : TypedReceiver, ClassBoundReceiver {
    private val classDescriptor: ClassDeclaration = classDescriptor
    private val classDescriptorCopy: ClassDeclaration = classDescriptor

    /**
     * A non-holder argument makes the safe cast yield null, so equality is false.
     */
    override fun equals(other: Any?): Boolean =
        classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor

    override fun getType(): TypeInfo =
        classDescriptorCopy.getDefaultType()

    override fun hashCode(): Int =
        classDescriptor.hashCode()

    override fun toString(): String {
        val type = classDescriptorCopy.getDefaultType()
        return "Class{$type}"
    }

    override fun getClassDescriptor(): ClassDeclaration {
        return classDescriptor
    }
}
