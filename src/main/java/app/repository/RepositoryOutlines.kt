package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.state.Resource
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.PlaylistDynamicModel

/** The log tag of each result holder, under the name the repository functions use. */
val PlaylistDynamicFeedViewModel.TAG: String get() = tag

val PlaylistDynamicViewModel.TAG: String get() = tag

val PlaylistDynamicCarouselViewModel.TAG: String get() = tag

val ShortsViewModel.TAG: String get() = tag

val HomeStatusViewModel.TAG: String get() = tag

val LanguageViewModel.TAG: String get() = tag

/** The home listing of the holder, under the name the home fetch publishes to. */
val HomeSecondaryViewModel.homeLiveData get() = home

/** Posts ERROR with the text of messageId to this result holder (as n_2.p does). */
fun <T> MutableLiveData<Resource<T>>.setErrorState(context: Context, messageId: Int, expression: String) =
    n_2.p(context, messageId, expression, null, this)

/** The builder's text followed by id and path: a user's endpoint under the base already in sb. */
fun buildUrl(sb: StringBuilder, id: String?, path: String): String = sb.append(id).append(path).toString()

/**
 * The tv-show and music-video detail holders are the dynamic-playlist holders that nothing else
 * uses, under the names their jobs give them; liveData is their playlistDynamic.
 */
typealias TvShowDetailViewModel = PlaylistDynamicSectionViewModel

typealias VideoDetailViewModel = PlaylistDynamicBannerViewModel

var PlaylistDynamicSectionViewModel.liveData: MutableLiveData<Resource<PlaylistDynamicModel>>
    get() = playlistDynamic
    set(value) {
        playlistDynamic = value
    }

var PlaylistDynamicBannerViewModel.liveData: MutableLiveData<Resource<PlaylistDynamicModel>>
    get() = playlistDynamic
    set(value) {
        playlistDynamic = value
    }

val PlaylistDynamicSectionViewModel.TAG: String get() = tag

val PlaylistDynamicBannerViewModel.TAG: String get() = tag

val SubscriptionViewModel.TAG: String get() = tag

val ProductViewModel.TAG: String get() = tag
