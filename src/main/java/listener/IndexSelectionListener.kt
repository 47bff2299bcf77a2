package listener

/**
 * Told that a choice list's selection changed (the profile's gender list, ObserverDispatcher):
 * the chosen entry's text, the index chosen before, the index chosen now and the entry.
 */
interface IndexSelectionListener {
    fun onTextChanged(pms: CharSequence?, start: Int, count: Int, ams: Any?)
}
