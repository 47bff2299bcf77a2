/*
 * Writes one debug log line per download event: the numeric event code picks a tag, and the
 * download's string form is the message.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import downloads.DownloadItem
import rf.s_2

/**
 * Returns Unit, because the when is a statement and the null from its else branch is discarded.
 */
fun logDownloadQueueItem(kFrom: s_2, download: DownloadItem) {
    // Keyed by the enum's ordinal; ordinals without a branch are not logged
    when (kFrom) {
        // Example: code 1 logs tag DWProgrss-ADDED with download.toString() as the message.
        1 -> {
            CommonUtils.logDebugMessage("DWProgrss-ADDED", download.toString())
        }
        2 -> {
            CommonUtils.logDebugMessage("DWProgrss-QUEUED", download.toString())
        }
        3 -> {
            CommonUtils.logDebugMessage("DWProgrss-STARTED", download.toString())
        }
        4 -> {
            CommonUtils.logDebugMessage("DWProgrss-NETWORK", download.toString())
        }
        5 -> {
            CommonUtils.logDebugMessage("DWProgrss-CHANGED", download.toString())
        }
        // Code 6 has no branch, so it falls to else and produces no log line.
        7 -> {
            CommonUtils.logDebugMessage("DWProgrss-ERROR", download.toString())
        }
        8 -> {
            CommonUtils.logDebugMessage("DWProgrss-PAUSED", download.toString())
        }
        9 -> {
            CommonUtils.logDebugMessage("DWProgrss-RESUMED", download.toString())
        }
        10 -> {
            CommonUtils.logDebugMessage("DWProgrss-CANCELLED", download.toString())
        }
        11 -> {
            CommonUtils.logDebugMessage("DWProgrss-REMOVED", download.toString())
        }
        12 -> {
            CommonUtils.logDebugMessage("DWProgrss-DELETED", download.toString())
        }
        13 -> {
            CommonUtils.logDebugMessage("DWProgrss-UPDATED", download.toString())
        }
        else -> null
    }
}
