package app.network

/** Estimates bandwidth; a network type change starts its estimate anew. */
class BandwidthMeter {
    @JvmField var networkType = 0
    @JvmField var estimateResets = 0

    /** The meter's listener on the network type observer. */
    class NetworkTypeListener(@JvmField val typeObserver: NetworkTypeObserver)

    companion object {
        @JvmStatic
        fun onNetworkTypeChanged(meter: BandwidthMeter, type: Int) {
            synchronized(meter) {
                if (meter.networkType == type) return
                meter.networkType = type
                meter.estimateResets++
            }
        }
    }
}
