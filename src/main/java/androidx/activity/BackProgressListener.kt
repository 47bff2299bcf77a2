package androidx.activity

class BackProgressListener(@JvmField val onBackPressedDispatcher: OnBackPressedDispatcher) : Function1<BackEventCompat, Unit> {
    override fun invoke(backEvent: BackEventCompat) {
        // A callback already tracking a gesture takes priority. Otherwise progress goes to the
        // last enabled callback. Both are private to the served dispatcher, whose progress
        // dispatch makes this choice.
        onBackPressedDispatcher.dispatchOnBackProgressed(backEvent)
    }
}
