package app.ui.listeners

import android.view.View

/**
 * The handler the merged click listeners hand a click to (ClickDispatcher4 kind 0,
 * ViewClickDispatcher2 kind 1) and whose action 2 DeferredAction (case 4) runs later. Nothing in
 * this program makes one: a screen that has such a handler extends this class and says what a
 * click and an action do.
 */
abstract class ViewClickHandler {
    abstract fun handleClick(view: View)

    abstract fun performAction(action: Int)

    companion object {
        @JvmStatic
        fun handleClick(handler: ViewClickHandler, view: View) = handler.handleClick(view)
    }
}
