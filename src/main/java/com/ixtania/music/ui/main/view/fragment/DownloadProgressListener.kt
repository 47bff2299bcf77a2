package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import gf.a_2
import gf.d_2
import gf.g_2

/**
 * Only the error, queued, progress and completed callbacks log. The rest are intentionally empty.
 *
 * Overrides with empty bodies ignore those events; only the four logging overrides produce output.
 */
class DownloadProgressListener : a_2() {
    /**
     * Logs only the error value; the throwable is never logged.
     */
    override fun f(download: d_2, error: g_2, throwable: Throwable?) {
        CommonUtils.logDebugMessage("DWProgrss-onError", error.toString())
    }

  override fun o(download: d_2) {

  }

  override fun k(download: d_2, queued: Boolean) {
    CommonUtils.logDebugMessage("DWProgrss-onQueued", download.title)
  }

  override fun p(download: d_2) {

  }

  override fun q(download: d_2) {

  }

  /**
   * Logs just the downloaded byte count; totalSize is ignored.
   */
  override fun l(download: d_2, totalSize: Long, downloadedSize: Long) {
    CommonUtils.logDebugMessage("DWProgrss", downloadedSize.toString())
  }

  override fun r(download: d_2) {

  }

  override fun u(download: d_2) {
    CommonUtils.logDebugMessage("DWProgrss-onCompleted", download.title)
  }

  override fun x(download: d_2) {

  }

  override fun y(download: d_2) {
  }
}
