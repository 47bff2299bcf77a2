package wheel

/**
 * The date picker's wheels (written from CallbackDispatcher, which hears the year wheel): a value
 * chosen on a wheel, its index and the text shown for it.
 */
object WheelPicker {
    interface OnValueSelectedListener {
        fun onDateSelected(value: Int, name: String)
    }
}
