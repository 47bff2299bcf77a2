package spinner

/** Written from ResponseDispatcher (no file held it): a drop-down list's listeners. */
object SpinnerPopup {
    /** Told of the entry chosen: its text, the index chosen before and now, and the entry before. */
    interface SpinnerItemListener {
        fun onSpinnerItemSelected(dateRes: CharSequence?, oldIndex: Int, newIndex: Int, oldItem: Any?)
    }
}
