package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import gf.a_2
import gf.d_2
import gf.g_2

/**
 * Overrides with empty bodies ignore those events; only the four logging overrides produce output.
 */
class DownloadProgressListener() : a_2() {
    /**
     * Logs only the error value; the throwable is never logged.
     */
    override fun f(download: d_2, error: g_2, throwable: Throwable?) {
        CommonUtils.logDebugMessage("DWProgrss-onError", error.toString())
    }

    override fun k(download: d_2, waitingOnNetwork: Boolean) {
        CommonUtils.logDebugMessage("DWProgrss-onQueued", download.toString())
    }

    override fun l(
        download: d_2,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        // Logs only the byte rate; the ETA and the download itself are dropped.
        CommonUtils.logDebugMessage("DWProgrss", downloadedBytesPerSecond.toString())
    }

    override fun o(download: d_2) {
    }

    override fun p(download: d_2) {
    }

    override fun q(download: d_2) {
    }

    override fun r(download: d_2) {
    }

    override fun u(download: d_2) {
        CommonUtils.logDebugMessage("DWProgrss-onCompleted", download.toString())
    }

    override fun x(download: d_2) {
    }

    override fun y(download: d_2) {
    }

}
