/*
 * Predicate that keeps only non-empty strings, shared through one companion instance.
 */
package com.ixtania.music.ui.main.view.fragment

/** Returns true for non-empty strings. */
class NonEmptyStringFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.isNotEmpty()

    companion object {
        val NON_EMPTY = NonEmptyStringFilter()
    }
}
