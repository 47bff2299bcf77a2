/*
 * Sends a scroll event through the fragment with centerInt passed as text. Both headings must be
 * non-null, which the scroll listener checks first.
 */
package com.ixtania.music.ui.main.view.fragment

class LogScrollCoroutine(
    private val fragment: MusicChildFragment,
    private val navigation: String,
    private val centerInt: Int,
    private val heading: String?,
    private val heading1: String?
) {
    suspend fun run() {
        fragment.sendScrollEvent(
            navigation,
            "" + centerInt, heading!!, heading1!!
        )
    }
}
