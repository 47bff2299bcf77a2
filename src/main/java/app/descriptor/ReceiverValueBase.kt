package app.descriptor

import app.typesystem.TypeInfo

/**
 * A receiver value of a given type, with the receiver it was derived from (null for an original
 * one).
 */
abstract class ReceiverValueBase(
    private val receiverType: TypeInfo,
    val original: TypedReceiver?
) : TypedReceiver {
    override fun getType(): TypeInfo = receiverType
}
