package callbacks

/**
 * Written from ResponseDispatcher (no file held it): told of a list entry chosen, with the index
 * chosen before, the entry's text, the index chosen now and the entry chosen before.
 */
interface SelectionBlock {
    fun onSelected(oldIndex: Int, text: CharSequence?, newIndex: Int, oldItem: Any?)
}
