package app.network

/** Watches the network type; its listeners are told once registered, and of each type after. */
class NetworkTypeObserver {
    @Volatile @JvmField var networkType = 0

    fun interface Listener {
        fun onRegistered(observer: NetworkTypeObserver)
    }
}
