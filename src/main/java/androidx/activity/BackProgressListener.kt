package androidx.activity

class BackProgressListener(@JvmField val onBackPressedDispatcher: OnBackPressedDispatcher) : Function1<BackEventCompat, Unit> {
    override fun invoke(backEvent: BackEventCompat) {
        // A callback already tracking a gesture takes priority. Otherwise progress goes to the
        // last enabled callback.
        val callback = onBackPressedDispatcher.inProgressCallback
            ?: onBackPressedDispatcher.onBackPressedCallbacks.lastOrNull { it.isEnabled }
        callback?.handleOnBackProgressed(backEvent)
    }
}
