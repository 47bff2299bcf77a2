package app.readmore

/** Whether a page's description shows with its "read more" toggle (set when a description is shown). */
object ReadMoreState {
    @JvmField var enabled: Boolean = false
}
