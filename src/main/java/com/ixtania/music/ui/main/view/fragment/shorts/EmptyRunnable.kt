/*
 * Runnable whose run does nothing, for callers that require a task.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

class EmptyRunnable : Runnable {
    override fun run() {
    }
}
