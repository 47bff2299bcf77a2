@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics2.EventManager
import app.analytics.event.FavouritedEvent
import kotlinx.coroutines.CoroutineScope
import app.util2.SnackbarHelper as AnalyticsUtils
import app.util2.DateUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.ChartDetailFragment\$setAddOrRemoveFavourite\$1", f = "ChartDetailFragment.kt", l = [], m = "invokeSuspend")
internal class FavouriteAnalyticsCoroutine(
    private val fragment: ChartDetailFragment,
    private val model: PlaylistDynamicModel?,
    completion: Continuation<in FavouriteAnalyticsCoroutine>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as FavouriteAnalyticsCoroutine).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FavouriteAnalyticsCoroutine(fragment, model, completion as Continuation<in FavouriteAnalyticsCoroutine>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // When isFavourite is true, the add toast is shown and the event is sent. When it is
        // false, only the removed toast is shown and no analytics event is sent.
        if (fragment.isFavourite) {
            val messageModel = MessageModel(
                fragment.getString(R.string.added_to_favourite),
                MessageType.NEUTRAL,
                true
            )

            // requireContext throws IllegalStateException if the fragment is not attached when
            // this body runs.
            CommonUtils.showMessageToast(
                fragment.requireContext(),
                messageModel,
                "ChartDetailFragment",
                "setAddOrRemoveFavourite"
            )

            // Every model lookup below is null-safe, so a null model still produces a map rather
            // than an exception. String concatenations then turn missing values into the text
            // "null".
            val attrs = HashMap<String, Any?>()
            val singerF = model?.data?.head?.data?.misc?.actorf
            val actorBuilder = android.support.v4.media.session.e_2.g(singerF, singerF, attrs, "Actor", "")
            androidx.fragment.app.n_2.r(actorBuilder, model?.data?.head?.data?.id, attrs, "Album ID")
            val category = model?.data?.head?.data?.category
            androidx.fragment.app.n_2.s(category, category, attrs, "category")
            // Every occurrence of "playlist-" is removed, so "playlist-42" becomes "42". Because
            // of the concatenation with an empty string, a null id is stored as the text "null".
            attrs["Content ID"] = "" + model?.data?.head?.data?.id?.replace("playlist-", "")

            val type = model?.data?.head?.data?.type
            // The type is turned into a string before the lookup, so a null type is looked up as
            // "null". The same conversion is repeated for the log line below.
            attrs["Content Type"] = AnalyticsUtils.getContentTypeName("" + type)
            CommonUtils.printLog(
                fragment.TAG,
                "setAddOrRemoveFavourite: type:${AnalyticsUtils.getContentTypeName("" + type)} contentType:$type"
            )

            val genre = model?.data?.head?.data?.genre
            androidx.fragment.app.n_2.s(genre, genre, attrs, "Genre")
            val lang = model?.data?.head?.data?.misc?.lang
            androidx.fragment.app.n_2.s(lang, lang, attrs, "Language")
            val lr = model?.data?.head?.data?.misc?.lyricist
            val lyricistBuilder = android.support.v4.media.session.e_2.g(lr, lr, attrs, "Lyricist", "")
            androidx.fragment.app.n_2.r(lyricistBuilder, model?.data?.head?.data?.misc?.mood, attrs, "Mood")
            val mdf = model?.data?.head?.data?.misc?.musicdirectorf
            val composerBuilder =
                android.support.v4.media.session.e_2.g(mdf, mdf, attrs, "Music Director/Composer", "")
            androidx.fragment.app.n_2.r(composerBuilder, model?.data?.head?.data?.title, attrs, "Name")
            // Podcast host is always sent as an empty string for this event.
            attrs["Podcast host"] = ""
            val singerft = model?.data?.head?.data?.misc?.singerf
            val singerBuilder = android.support.v4.media.session.e_2.g(singerft, singerft, attrs, "Singer", "")
            androidx.fragment.app.n_2.r(singerBuilder, model?.data?.head?.data?.title, attrs, "Source")
            val tempo = model?.data?.head?.data?.misc?.tempo
            // An empty value is used when the model, its head or misc tempo is null.
            attrs["Tempo"] = if (tempo != null) AnalyticsUtils.listToString(tempo) else ""
            // creator is a fixed value and is not read from the model.
            attrs["creator"] = "Melodia"
            // The release date is reformatted from the full date-time pattern to the four-digit
            // year only. Whatever convertDate returns, including null, is then concatenated into
            // text.
            attrs["Year of release"] =
                "" + DateUtils2.convertDate(
                    "yyyy/MM/dd HH:mm:ss",
                    "yyyy",
                    model?.data?.head?.data?.releasedate
                )
            // Lazily create the shared event manager before sending.
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            val eventManager = EventManager.instance as EventManager
            // The event is sent only after every key above is written, so it carries the complete
            // map.
            eventManager.sendEvent(FavouritedEvent(attrs))
        } else {
            val messageModel = MessageModel(
                fragment.getString(R.string.removed_from_favourite),
                MessageType.NEUTRAL,
                true
            )

            CommonUtils.showMessageToast(
                fragment.requireContext(),
                messageModel,
                "ChartDetailFragment",
                "setAddOrRemoveFavourite"
            )
        }
        return Unit
    }
}
