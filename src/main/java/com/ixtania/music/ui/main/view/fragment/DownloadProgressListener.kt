package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import gf.a_2
import downloads.DownloadItem
import downloads.DownloadError

/**
 * Only the error, queued, progress and completed callbacks log. The rest are intentionally empty.
 *
 * Overrides with empty bodies ignore those events; only the four logging overrides produce output.
 */
class DownloadProgressListener : a_2() {
    /**
     * Logs only the error value; the throwable is never logged.
     */
    override fun f(download: DownloadItem, error: DownloadError, throwable: Throwable?) {
        CommonUtils.logDebugMessage("DWProgrss-onError", error.toString())
    }

  override fun o(download: DownloadItem) {

  }

  override fun k(download: DownloadItem, queued: Boolean) {
    CommonUtils.logDebugMessage("DWProgrss-onQueued", download.title)
  }

  override fun p(download: DownloadItem) {

  }

  override fun q(download: DownloadItem) {

  }

  /**
   * Logs just the downloaded byte count; totalSize is ignored.
   */
  override fun l(download: DownloadItem, totalSize: Long, downloadedSize: Long) {
    CommonUtils.logDebugMessage("DWProgrss", downloadedSize.toString())
  }

  override fun r(download: DownloadItem) {

  }

  override fun u(download: DownloadItem) {
    CommonUtils.logDebugMessage("DWProgrss-onCompleted", download.title)
  }

  override fun x(download: DownloadItem) {

  }

  override fun y(download: DownloadItem) {
  }
}
