package app.descriptor

import app.naming.LabelName

/** A context receiver, named by its label (null when it has none). */
interface LabeledReceiver {
    fun getContext(): LabelName?
}
