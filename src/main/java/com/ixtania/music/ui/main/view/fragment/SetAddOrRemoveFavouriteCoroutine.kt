/*
 * Shows a toast confirming that a playlist was favourited or unfavourited, chosen by the
 * fragment's isFavouriteCall flag. On the favourite path it also sends a favourited analytics
 * event built from the playlist's head data. As a two-argument suspend lambda, invoke builds a
 * fresh instance through create with the same playlist model and fragment, then runs invokeSuspend
 * once with a successful Unit result. The body has no suspension point, so it finishes in that
 * single call and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.FavouritedEvent
import app.util2.DateUtils2 as DateUtils
import app.util2.getContentTypeName
import app.util2.joinList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.keys.PlayerKeys

@DebugMetadata(
    c = "com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment\$setAddOrRemoveFavourite\$1",
    f = "MyMixDetailFragment.kt",
    l = [],
    m = "invokeSuspend"
)
class SetAddOrRemoveFavouriteCoroutine(
    val playlistModel: PlaylistDynamicModel?,
    val fragment: MyMixDetailFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Copies both captured values into the new instance; the scope value passed in is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetAddOrRemoveFavouriteCoroutine(
            playlistModel,
            fragment,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SetAddOrRemoveFavouriteCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in before anything is shown.
        result.getOrThrow()
        if (fragment.isFavouriteCall) {
            val messageModel =
                MessageModel(
                    fragment.getString(R.string.album_str_3),
                    fragment.getString(R.string.album_str_4), MessageType.NEUTRAL, true
                )
            // requireContext throws if the fragment has no context, so this must run while the
            // fragment is attached.
            val context = fragment.requireContext()
            CommonUtils.showMessageToast(context, messageModel, "AlbumDetailFragment", "setAddOrRemoveFavourite")
            // Attributes of the favourited event
            val attribs = HashMap<String, String>()
            // A missing list is sent as an empty string, so the event is still sent after the
            // toast has been shown.
            attribs["Actor"] = playlistModel?.data?.head?.data?.misc?.actorf?.let { joinList(it) } ?: ""
            // Fields built by string concatenation turn a missing value into the text "null",
            // unlike the list fields around them, which fall back to an empty string.
            attribs["Album ID"] = "" + playlistModel?.data?.head?.data?.id
            attribs["category"] = playlistModel?.data?.head?.data?.category?.let { joinList(it) } ?: ""
            // Strips the prefix so that an id such as "playlist-42" is sent as "42"; a missing id
            // is sent as "null".
            attribs["Content ID"] = "" + playlistModel?.data?.head?.data?.id?.replace("playlist-", "")
            val type = playlistModel?.data?.head?.data?.type
            CommonUtils.logDebugMessage(fragment.TAG, "setAddOrRemoveFavourite: type:${getContentTypeName("" + type)}" + " albumType:${type}")
            // Like the debug log above, a null type is passed on as the text "null".
            attribs["Content Type"] = getContentTypeName("" + playlistModel?.data?.head?.data?.type)
            attribs["Genre"] = playlistModel?.data?.head?.data?.genre?.let { joinList(it) } ?: ""
            attribs["Language"] = playlistModel?.data?.head?.data?.misc?.lang?.let { joinList(it) } ?: ""
            attribs["Lyricist"] = playlistModel?.data?.head?.data?.misc?.lyricist?.let { joinList(it) } ?: ""
            attribs["Mood"] = "" + playlistModel?.data?.head?.data?.misc?.mood
            attribs["Music Director/Composer"] = playlistModel?.data?.head?.data?.misc?.musicdirectorf?.let { joinList(it) } ?: ""
            attribs["Name"] = "" + playlistModel?.data?.head?.data?.title
            attribs["Podcast host"] = ""
            attribs["Singer"] = playlistModel?.data?.head?.data?.misc?.singerf?.let { joinList(it) } ?: ""
            attribs["Source"] = "" + playlistModel?.data?.head?.data?.title
            attribs["Tempo"] = playlistModel?.data?.head?.data?.misc?.tempo?.let { joinList(it) } ?: ""
            attribs["creator"] = "Ixtania"
            // Reformats the release date from the full timestamp pattern to the year alone, so
            // "2020/05/01 10:00:00" becomes "2020"; a null result is concatenated as "null".
            attribs["Year of release"] = "" + DateUtils.convertDate("yyyy/MM/dd HH:mm:ss", "yyyy", playlistModel?.data?.head?.data?.releasedate)
            // The event is sent only on the favourite path; removing a favourite shows a toast but
            // sends no event.
            EventManager.getInstance().sendEvent(FavouritedEvent(attribs))
        } else {
            val messageModel =
                MessageModel(
                    fragment.getString(R.string.popup_str_83),
                    fragment.getString(R.string.popup_str_84), MessageType.NEUTRAL, true
                )
            val context = fragment.requireContext()
            // The removal toast passes the shared method-name key, while the favourite path passes
            // a literal method name.
            CommonUtils.showMessageToast(context, messageModel, "AlbumDetailFragment", PlayerKeys.METHOD_NAME)
        }

        return Unit
    }
}
