/*
 * Runs as a coroutine body for an album detail screen. When the fragment is ready to send data, it
 * shows a neutral toast, builds a string map of album metadata from the nested model and sends it
 * as a favourited analytics event. When the fragment is not ready, it instead posts a
 * DeferredAction for the fragment on the main thread. The fragment is used only for strings,
 * context, the debug tag and its readiness flag.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Handler
import android.os.Looper
import app.analytics.event.FavouritedEvent
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.dispatch.DeferredAction
import kotlinx.coroutines.CoroutineScope
import app.util2.DateUtils2
import app.util2.SnackbarHelper

class AlbumFavouriteUpdater(
    private val model: PlaylistDynamicModel?,
    private val fragment: AlbumDetailFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The toast is shown before any model field is read, so it still appears when a missing field
     * later cancels the event.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isReadyToSendData) {
            val messageModel = MessageModel(
                fragment.getString(R.string.album_str_3),
                fragment.getString(R.string.album_str_4),
                MessageType.NEUTRAL,
                true
            )
            CommonUtils.showMessageToast(
                fragment.requireContext(),
                messageModel,
                "AlbumDetailFragment",
                "setAddOrRemoveFavourite"
            )
            val hashMap = HashMap<String, String>()
            // Each ?: return here leaves early if the model or that field is null, so a partial
            // model skips the event.
            hashMap["Actor"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.actorf ?: return)
            // Concatenating with an empty string turns a null value into the text "null" instead
            // of returning early; Album ID, Mood, Name and Source all behave this way.
            hashMap["Album ID"] = "" + model?.data?.head?.data?.id
            hashMap["category"] = SnackbarHelper.listToString(model?.data?.head?.data?.category ?: return)
            // Removes the prefix, for example "playlist-4521" becomes "4521"; replace acts on
            // every occurrence, not just a leading one.
            hashMap["Content ID"] = "" + (model?.data?.head?.data?.id ?: return).replace("playlist-", "")
            val albumType = model?.data?.head?.data?.type
            CommonUtils.logDebugMessage(
                fragment.TAG,
                "setAddOrRemoveFavourite: type:" + SnackbarHelper.getTypeName("" + albumType) + " albumType:" + albumType
            )
            hashMap["Content Type"] = SnackbarHelper.getTypeName("" + (model?.data?.head?.data?.type ?: return))
            hashMap["Genre"] = SnackbarHelper.listToString(model?.data?.head?.data?.genre ?: return)
            hashMap["Language"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.lang ?: return)
            hashMap["Lyricist"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.lyricist ?: return)
            hashMap["Mood"] = "" + model?.data?.head?.data?.misc?.mood
            hashMap["Music Director/Composer"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.musicdirectorf ?: return)
            hashMap["Name"] = "" + model?.data?.head?.data?.title
            hashMap["Podcast host"] = ""
            hashMap["Singer"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.singerf ?: return)
            hashMap["Source"] = "" + model?.data?.head?.data?.title
            hashMap["Tempo"] = SnackbarHelper.listToString(model?.data?.head?.data?.misc?.tempo ?: return)
            hashMap["creator"] = "Soundwave"
            // Reduces the release timestamp to its year, for example "2019/03/14 10:00:00" gives
            // "2019"; a null date is passed through to the converter rather than ending the
            // method.
            hashMap["Year of release"] = "" + DateUtils2.convertDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                "yyyy",
                model?.data?.head?.data?.releasedate
            )
            EventManager.getInstance().sendEvent(FavouritedEvent(hashMap))
        } else {
            // Not ready, so nothing is shown or sent here; the work is handed to a DeferredAction
            // posted on the main looper.
            Handler(Looper.getMainLooper()).post(DeferredAction(fragment, 9))
        }
    }
}
