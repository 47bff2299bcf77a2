package listener

/** Told that a popup closed (the spinner's dropdown; StateResultHandler runs its dismiss action). */
interface OnDismissListener {
    fun onDismiss()
}
