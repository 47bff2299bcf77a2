package app.descriptor

import app.typesystem.TypeInfo

/** A receiver value: something `this` can stand for, with its type. */
interface TypedReceiver {
    fun getType(): TypeInfo
}
