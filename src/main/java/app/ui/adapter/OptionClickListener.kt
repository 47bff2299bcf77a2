/*
 * Forwards a click to the owner's callback with the stored position. Both branches of onClick make
 * the same call, and a null callback does nothing.
 */
package app.ui.adapter

import android.view.View

class OptionClickListener(
    owner: ActionMenuAdapter,
    position: Int,
    type: Int,
) : View.OnClickListener {
    val owner: ActionMenuAdapter
    val position: Int
    val type: Int
    override fun onClick(view: View) {
       when (type) {
            0 -> owner.callback?.onClick(position)
            else -> owner.callback?.onClick(position)
        }
    }

    init {
        this.owner = owner
        this.position = position
        this.type = type
    }
}
