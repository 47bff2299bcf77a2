/*
 * Discovers cast-capable devices on the local network with NsdManager DNS-SD and publishes each
 * found or lost device as a single TVListModel on tvList. startServiceDiscovery stops any earlier
 * discovery and registers a new listener, and each cast service it finds is resolved to a host, a
 * port and a short name. Only one listener is tracked as active, and onCleared stops it. tvList
 * holds only the latest event, so keeping a device list is left to observers, who can treat an
 * empty host and port 0 as a loss.
 */
package app.viewmodel

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.TVListModel

class TvDiscoveryViewModel : ViewModel() {

    /**
     * Passed to discoverServices, and also compared with each found service's type to decide which
     * services to resolve.
     */
    private val serviceType = "_googlecast._tcp."
    private val tvList = MutableLiveData<TVListModel>()

    fun getTvList(): MutableLiveData<TVListModel> {
        return tvList
    }

    /**
     * Assigned only in startServiceDiscovery, before any listener is stored. onCleared touches it
     * only when a listener is active, so it cannot read it unset.
     */
    private lateinit var nsdManager: NsdManager
    private var activeDiscoveryListener: NsdManager.DiscoveryListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each call starts another discovery with a new listener; the previous one is stopped first,
     * and the active one is stopped when the view model is cleared.
     */
    fun startServiceDiscovery(context: Context) {

        // Stops the previous listener through the manager it was registered on, before nsdManager
        // is reassigned below.
        activeDiscoveryListener?.let { nsdManager.stopServiceDiscovery(it) }
        activeDiscoveryListener = null
        nsdManager = context.getSystemService(NsdManager::class.java)
        val discoveryListener: NsdManager.DiscoveryListener =
            object : NsdManager.DiscoveryListener {
                // Called as soon as service discovery begins.
                override fun onDiscoveryStarted(regType: String) {
                    Log.d("NSD", "Service discovery started")
                }

                override fun onServiceFound(service: NsdServiceInfo) {
                    // A service was found; only cast services are resolved.
                    Log.d("TVWIFI", "Service discovery success: $service")
                    if (service.serviceType == serviceType) {
                        nsdManager.resolveService(
                            service,
                            object : NsdManager.ResolveListener {
                                override fun onResolveFailed(
                                    serviceInfo: NsdServiceInfo,
                                    errorCode: Int
                                ) {
                                    Log.e("TVWIFI", "Resolve failed: $errorCode")
                                }

                                override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                                    Log.d("TVWIFI", "Resolve Succeeded: $serviceInfo")
                                    // From API 34 hostAddresses is a list, so the first address
                                    // is used; "/" is stripped from the older form.
                                    val host: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                        // Yields an empty host when the resolved service lists no
                                        // addresses.
                                        serviceInfo.hostAddresses.firstOrNull()?.hostAddress ?: ""
                                    } else {
                                        serviceInfo.host.toString().replace("/", "")
                                    }
                                    Log.d("TVWIFI", "host " + host + " port " + serviceInfo.port + " " + serviceInfo.serviceName)
                                    // Builds a display name from at most the first three
                                    // dash-separated parts, each followed by a space, because the
                                    // break fires after index 2 has been appended. For example,
                                    // "Living-Room-TV-1a2b" gives "Living Room TV ".
                                    var tvName = ""
                                    if (serviceInfo.serviceName.split("-").isNotEmpty()) {
                                        for ((index, serviceName) in serviceInfo.serviceName.split(
                                            "-"
                                        ).withIndex()) {
                                            tvName += "$serviceName "
                                            if (index > 1) {
                                                break
                                            }
                                        }
                                    }
                                    // Each result is posted to the main thread since resolve
                                    // callbacks are not on it; every result reaches observers.
                                    mainHandler.post {
                                        tvList.value = TVListModel(
                                            tvName,
                                            host,
                                            serviceInfo.port
                                        )
                                    }
                                }
                            })
                    }
                }

                override fun onServiceLost(service: NsdServiceInfo) {
                    // When the network service is no longer available.
                    Log.e("TVWIFI", "Service lost: $service")
                    var tvName = ""
                    if (service.serviceName.split("-").isNotEmpty()) {
                        for ((index, serviceName) in service.serviceName.split("-").withIndex()) {
                            tvName += "$serviceName "
                            if (index > 1) {
                                break
                            }
                        }
                    }
                    // A loss uses the same name rule with an empty host and port 0, so observers
                    // can match it to an earlier device by name.
                    tvList.postValue(TVListModel(tvName, "", 0))
                }

                override fun onDiscoveryStopped(serviceType: String) {
                    Log.i("TVWIFI", "Discovery stopped: $serviceType")
                }

                override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                    Log.e("TVWIFI", "Discovery failed to start: Error code:$errorCode")
                    // Clears the active slot only if it still refers to this listener. That keeps
                    // a later discovery's listener in place and stops onCleared from stopping a
                    // discovery that never started.
                    if (activeDiscoveryListener === this) activeDiscoveryListener = null
                }

                override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                    Log.e("TVWIFI", "Discovery failed to stop: Error code:$errorCode")
                    // Asks the manager again to stop this same listener after a failed stop.
                    nsdManager.stopServiceDiscovery(this)
                }

            }
        // Stored before discoverServices so that the identity check in onStartDiscoveryFailed can
        // match this listener.
        activeDiscoveryListener = discoveryListener
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    override fun onCleared() {
        activeDiscoveryListener?.let { nsdManager.stopServiceDiscovery(it) }
        activeDiscoveryListener = null
        super.onCleared()
    }
}
