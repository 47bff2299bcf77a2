/*
 * Resets the stored user settings to a signed-out state. run writes an empty string over each
 * saved profile field, including the one keyed by YfImcGlFyqvP.DXtopnyjlBA. It then sets every
 * music and video stream and download quality to Quality.AUTO and restores the default audio and
 * video languages.
 */
package app.util2

import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.Quality
import mr.FU.YfImcGlFyqvP

object DeleteUserProfileCoroutine {

    fun run(){
        SharedPrefHelper.AppSettings.getInstance().saveString("", YfImcGlFyqvP.DXtopnyjlBA)
        SharedPrefHelper.AppSettings.getInstance().saveString("", "user_name")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "handle_name")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "user_mobile")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "user_email")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "first_name")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "last_name")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "user_gender")
        SharedPrefHelper.AppSettings.getInstance().saveString("", "user_dob")

        // The member run takes no arguments, so this call with a block resolves to the standard
        // library's run and executes the block once; it does not call this method again.
        run {
            val quality = Quality.AUTO;
            // Each quality is stored twice, as its id and as its display name, so both must be
            // changed together.
            SharedPrefHelper.AppSettings.getInstance()
                .setMusicPlaybackStreamQuality(quality.id)
            SharedPrefHelper.AppSettings.getInstance()
                .setMusicPlaybackStreamQualityText(quality.qualityName)
            SharedPrefHelper.AppSettings.getInstance()
                .setMusicPlaybackDownloadQuality(quality.id)
            SharedPrefHelper.AppSettings.getInstance()
                .setMusicPlaybackDownloadQualityText(quality.qualityName)
            SharedPrefHelper.AppSettings.getInstance()
                .setVideoPlaybackStreamQuality(quality.id)
            SharedPrefHelper.AppSettings.getInstance()
                .setVideoPlaybackStreamQualityText(quality.qualityName)
            SharedPrefHelper.AppSettings.getInstance()
                .setVideoPlaybackDownloadQuality(quality.id)
            SharedPrefHelper.AppSettings.getInstance()
                .setVideoPlaybackDownloadQualityText(quality.qualityName)

            // Names and codes are parallel lists in the same order, so English pairs with en and
            // Hindi with hi; keep them aligned when editing.
            SharedPrefHelper.AppSettings.getInstance().setAudioLanguages("English,Hindi")
            SharedPrefHelper.AppSettings.getInstance().setAudioLanguageCodes("en,hi")
            SharedPrefHelper.AppSettings.getInstance().setVideoLanguages("English,Hindi")
            SharedPrefHelper.AppSettings.getInstance().setVideoLanguageCodes("en,hi")

        }
    }
}
