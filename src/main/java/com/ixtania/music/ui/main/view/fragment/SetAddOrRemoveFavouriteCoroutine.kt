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
/**
 * Coroutine body for setting or clearing a favourite on a mix detail screen; it never suspends, so
 * invokeSuspend runs start to finish in one call.
 */
class SetAddOrRemoveFavouriteCoroutine(
    val playlistModel: PlaylistDynamicModel?,
    val fragment: MyMixDetailFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh instance for each launch, carrying the same playlist and fragment, so each
     * run starts from its own state.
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
        // Rethrows any failure passed in before touching the fragment, so a failed resume ends
        // here.
        result.getOrThrow()
        // The flag picks which toast is shown; only the favourite path sends the analytics event.
        if (fragment.isFavouriteCall) {
            val messageModel =
                MessageModel(
                    fragment.getString(R.string.album_str_3),
                    fragment.getString(R.string.album_str_4), MessageType.NEUTRAL, true
                )
            val context = fragment.requireContext()
            CommonUtils.showMessageToast(context, messageModel, "AlbumDetailFragment", "setAddOrRemoveFavourite")
            // Attributes of the favourited event
            val attribs = HashMap<String, String>()
            // Each !! here throws if that list or the id is null, aborting the event after the
            // toast has already been shown.
            attribs["Actor"] = joinList(playlistModel?.data?.head?.data?.misc?.actorf!!)
            // Prefixing with an empty string turns a null id into the text "null" instead of
            // throwing.
            attribs["Album ID"] = "" + playlistModel?.data?.head?.data?.id
            attribs["category"] = joinList(playlistModel?.data?.head?.data?.category!!)
            // Strips the "playlist-" prefix, so "playlist-123" is sent as "123".
            attribs["Content ID"] = "" + playlistModel?.data?.head?.data?.id!!.replace("playlist-", "")
            val type = playlistModel?.data?.head?.data?.type
            CommonUtils.logDebugMessage(fragment.TAG, "setAddOrRemoveFavourite: type:${getContentTypeName("" + type)}" + " albumType:${type}")
            // Unlike the debug log above, this line throws when type is null.
            attribs["Content Type"] = getContentTypeName("" + playlistModel?.data?.head?.data?.type!!)
            attribs["Genre"] = joinList(playlistModel?.data?.head?.data?.genre!!)
            attribs["Language"] = joinList(playlistModel?.data?.head?.data?.misc?.lang!!)
            attribs["Lyricist"] = joinList(playlistModel?.data?.head?.data?.misc?.lyricist!!)
            attribs["Mood"] = "" + playlistModel?.data?.head?.data?.misc?.mood
            attribs["Music Director/Composer"] = joinList(playlistModel?.data?.head?.data?.misc?.musicdirectorf!!)
            attribs["Name"] = "" + playlistModel?.data?.head?.data?.title
            attribs["Podcast host"] = ""
            attribs["Singer"] = joinList(playlistModel?.data?.head?.data?.misc?.singerf!!)
            attribs["Source"] = "" + playlistModel?.data?.head?.data?.title
            attribs["Tempo"] = joinList(playlistModel?.data?.head?.data?.misc?.tempo!!)
            attribs["creator"] = "Ixtania"
            // Reduces a full timestamp to its year, so "2021/05/04 10:00:00" becomes "2021".
            attribs["Year of release"] = "" + DateUtils.convertDate("yyyy/MM/dd HH:mm:ss", "yyyy", playlistModel?.data?.head?.data?.releasedate)
            EventManager.getInstance().sendEvent(FavouritedEvent(attribs))
        } else {
            val messageModel =
                MessageModel(
                    fragment.getString(R.string.popup_str_83),
                    fragment.getString(R.string.popup_str_84), MessageType.NEUTRAL, true
                )
            // requireContext throws if the fragment is detached when this runs.
            val context = fragment.requireContext()
            CommonUtils.showMessageToast(context, messageModel, "AlbumDetailFragment", PlayerKeys.METHOD_NAME)
        }

        return Unit
    }
}
