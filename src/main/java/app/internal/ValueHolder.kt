package app.internal

/** A value handed to a click listener at bind time and read when the row is tapped (RowClickListener kind 1). */
class ValueHolder(@JvmField var value: Any? = null)
