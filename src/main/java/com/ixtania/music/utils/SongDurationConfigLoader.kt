/*
 * Builds a SongDurationConfigModel from remote config values: two booleans, two integer quotas and
 * three JSON blocks. Each JSON block is parsed with Gson into the nested
 * DrawerMinuteQuotaExhausted type. Every field is read in a single pass inside apply, and the
 * finished model is logged before it is returned.
 */
package com.ixtania.music.utils

import com.google.gson.Gson
import com.ixtania.music.data.model.SongDurationConfigModel
import ge.RemoteConfig
import org.json.JSONObject

class SongDurationConfigLoader {

    suspend operator fun invoke(): SongDurationConfigModel {
        val remoteConfig = RemoteConfig.getInstance()
        // Starts from a default-constructed model, so a JSON key with empty text leaves its field
        // as the constructor set it.
        val songDurationConfigModel: SongDurationConfigModel = SongDurationConfigModel()
        remoteConfig.apply {
            songDurationConfigModel.enable_minutes_quota = getBoolean("enable_minutes_quota")
            val dataNudgeStreamPreview: String = getString("nudge_stream_preview")
            if (dataNudgeStreamPreview.isNotEmpty()) {
                // The text first goes through JSONObject, so malformed JSON throws JSONException
                // here, before Gson runs. Nothing in this method catches it, so the exception
                // reaches the caller.
                val jsonObject = JSONObject(dataNudgeStreamPreview)
                val nudgeStreamPreviewModel =
                    Gson().fromJson<SongDurationConfigModel.DrawerMinuteQuotaExhausted>(
                        jsonObject.toString(),
                        SongDurationConfigModel.DrawerMinuteQuotaExhausted::class.java
                    )
                // nudge_stream_preview is parsed with the same DrawerMinuteQuotaExhausted class as
                // the two quota-exhausted blocks.
                songDurationConfigModel.nudge_stream_preview = nudgeStreamPreviewModel
            }
            val globalLimitedMinutesQuota: String = getString("global_limited_minutes_quota")
            // Empty text gives 0. Non-numeric text makes toInt throw NumberFormatException, which
            // is not caught here.
            songDurationConfigModel.global_limited_minutes_quota =
                if (globalLimitedMinutesQuota.isEmpty()) 0 else globalLimitedMinutesQuota.toInt()
            songDurationConfigModel.is_free_trial_eligible =
                getBoolean("is_free_trial_eligible")
            val dataDrawerMinuteQuotaExhausted: String =
                getString("drawer_minute_quota_exhausted")
            if (dataDrawerMinuteQuotaExhausted.isNotEmpty()) {
                val jsonObject = JSONObject(dataDrawerMinuteQuotaExhausted)
                val drawerMinuteQuotaExhaustedModel =
                    Gson().fromJson<SongDurationConfigModel.DrawerMinuteQuotaExhausted>(
                        jsonObject.toString(),
                        SongDurationConfigModel.DrawerMinuteQuotaExhausted::class.java
                    )
                songDurationConfigModel.drawer_minute_quota_exhausted =
                    drawerMinuteQuotaExhaustedModel
            }

            val dataNudgeMinuteQuotaExhausted: String =
                getString("nudge_minute_quota_exhausted")
            // Same parse path as the two JSON blocks above: empty text skips it, and any other
            // text must be a JSON object.
            if (dataNudgeMinuteQuotaExhausted.isNotEmpty()) {
                val jsonObject = JSONObject(dataNudgeMinuteQuotaExhausted)
                val nudgeMinuteQuotaExhaustedModel =
                    Gson().fromJson<SongDurationConfigModel.DrawerMinuteQuotaExhausted>(
                        jsonObject.toString(),
                        SongDurationConfigModel.DrawerMinuteQuotaExhausted::class.java
                    )
                songDurationConfigModel.nudge_minute_quota_exhausted =
                    nudgeMinuteQuotaExhaustedModel
            }

            val globalLimitedStreamPreviewQuota: String =
                getString("global_limited_stream_preview_quota")
            // Same rule as the minutes quota: empty gives 0, and otherwise the text must parse as
            // an Int.
            songDurationConfigModel.global_limited_stream_preview_quota =
                if (globalLimitedStreamPreviewQuota.isNotEmpty()) globalLimitedStreamPreviewQuota.toInt() else 0
        }
        CommonUtils.logDebugMessage(
            "printSongDuration",
            songDurationConfigModel.toString()
        )
        return songDurationConfigModel
    }

}
