package com.ixtania.music.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixtania.myplay.activity.R

/**
 * Answers whether the device has a working network and which kind it is; the screens ask it
 * before each request and put the kind into their analytics ("network_type", "Connection Type").
 * Offline, [isOnline] with a popup tells the user so.
 */
class ConnectionUtil(context: Context?) : LifecycleObserver {

    private var context: Context? = context

    private fun connectivityManager(): ConnectivityManager? =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun capabilities(): NetworkCapabilities? {
        val cm = connectivityManager() ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    @Suppress("DEPRECATION")
    private fun activeInfo(): android.net.NetworkInfo? = connectivityManager()?.activeNetworkInfo

    /**
     * True while the active network can reach the internet: by its capabilities, or, where those
     * say nothing, by the active network's connected state.
     */
    val isConnected: Boolean
        get() {
            if (capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) return true
            @Suppress("DEPRECATION")
            return activeInfo()?.isConnected == true
        }

    fun isConnected(showPopup: Boolean = false): Boolean = isOnline(showPopup)

    /** True when online; offline with [showPopup] the user is told there is no connection. */
    fun isOnline(showPopup: Boolean = true): Boolean {
        val online = isConnected
        if (!online && showPopup) {
            showNoInternet()
        }
        return online
    }

    fun isOnlineWithPopup(showPopup: Boolean): Boolean = isOnline(showPopup)

    fun checkNetwork(showPopup: Boolean): Boolean = isOnline(showPopup)

    fun checkConnectivity(): Boolean = isOnline()

    fun checkConnection(showPopup: Boolean = true): Boolean = isOnline(showPopup)

    fun ismConnectedToNetwork(): Boolean = isOnline()

    /** Whether a network is up, without the offline popup (the "more" list's paging asks it). */
    fun teleDialogueUpdated(): Boolean = isOnline(false)

    fun d(): Boolean = isOnline()

    /** The kind of the active network: "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    @get:JvmName("networkTypeValue")
    val networkType: String
        get() {
            if (!isConnected) {
                connectionType = NONE
                return NONE
            }
            val caps = capabilities()
            @Suppress("DEPRECATION")
            val legacy = activeInfo()?.type
            val type = when {
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "MOBILE"
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ETHERNET"
                legacy == ConnectivityManager.TYPE_WIFI -> "WIFI"
                legacy == ConnectivityManager.TYPE_MOBILE -> "MOBILE"
                legacy == ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
                else -> "OTHER"
            }
            connectionType = type
            return type
        }

    fun networkType(): String = networkType

    /** The same, under the getter name the Kotlin repositories call. */
    fun getNetworkType(): String = networkType

    fun getConnectionType(): String = networkType

    fun connectionType(): String = networkType

    fun getType(): String = networkType

    private fun showNoInternet() {
        val ctx = context ?: return
        val show = Runnable {
            Toast.makeText(ctx, ctx.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    /** Called by [ConnectionUtil_LifecycleAdapter] when the owner is destroyed: drops the context. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        context = null
    }

    companion object {
        const val NONE = "NONE"

        /** The kind last seen by any instance, for callers without a context at hand. */
        var connectionType: String = NONE
            private set
    }
}
