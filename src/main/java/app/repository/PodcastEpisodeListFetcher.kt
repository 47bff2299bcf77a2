/*
 * Loads one page of a podcast's episodes and publishes the result through the repository's
 * LiveData. fetchEpisodes stores the podcast id, page and context, then invokeSuspend builds the
 * URL and posts LOADING before it sends the request. EpisodeListResponseListener receives the
 * JSON, posts SUCCESS with the parsed model, then reports the request's elapsed time as an
 * ApiPerformanceEvent. The fetcher and the listener share the repository's playlistDynamic
 * LiveData and the request start time.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.data.preference.SharedPrefHelper
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class PodcastEpisodeListFetcher(
    private val locale: String,
    private var podcastId: Int,
    private val repository: PlaylistDynamicCarouselViewModel,
    private var context: Context
) {

    /** The page of episodes asked for; 0 asks for the podcast's first episodes. */
    private var page = 0

    /** The form the podcast page's "show more" uses: the podcast and page come with [fetchEpisodes]. */
    constructor() : this(SharedPrefHelper.getInstance().getLanguage(), 0, PlaylistDynamicCarouselViewModel(),
        IxtaniaMusicApp.appContext)

    /** The podcast with the page of episodes asked for. */
    val episodesLiveData: MutableLiveData<Resource<PlaylistDynamicModel>>? get() = repository.playlistDynamic

    /** Loads the page [page] of the episodes of the podcast [id]. */
    suspend fun fetchEpisodes(context: Context, id: String, page: Int) {
        this.context = context
        // A non-numeric id throws NumberFormatException here, after the context has already been
        // replaced, and no request is sent.
        podcastId = id.toInt()
        this.page = page
        invokeSuspend()
    }

    /**
     * Handles the response of one request; it keeps the URL and start time of that request so the
     * timing can be reported.
     */
    class EpisodeListResponseListener(
        private val repository: PlaylistDynamicCarouselViewModel,
        private val requestTime: Ref.ObjectRef<Date>,
        private val context: Context,
        private val locale: String,
        private val url: String?
    ) : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            repository.apply {
                // Creates the LiveData if it is missing, so the SUCCESS post below always has a
                // target.
                if (playlistDynamic == null) playlistDynamic = MutableLiveData()
                try {
                    // A body that Gson cannot map throws, and the catch branch runs instead of the
                    // SUCCESS post.
                    val data = Gson().fromJson(
                        response.toString(),
                        PlaylistDynamicModel::class.java
                    ) as PlaylistDynamicModel
                    // postValue may be called from any thread; if LOADING and SUCCESS are posted
                    // before the main thread runs, observers can see only SUCCESS.
                    playlistDynamic?.postValue(
                        Resource(
                            ResourceStatus.SUCCESS,
                            data,
                            null,
                            null
                        )
                    )
                    val responseTime = DateUtils2.getCurrentDate()
                    // abs keeps the elapsed time positive whatever the order of the two dates; for
                    // example, a request at 1000 ms and a response at 1350 ms give 350.
                    val diff = abs(requestTime.element.time - responseTime.time)
                    val diffInMillies = TimeUnit.MILLISECONDS.toMillis(diff)
                    CommonUtils.log(
                        tag,
                        "getHomeListData: diff:" + diffInMillies + " diffInMillies:" + diff + " requestTime: " + requestTime.element + " responseTime:" + responseTime
                    )
                    // Any exception thrown while these analytics values are built also reaches the
                    // catch branch, which then runs after SUCCESS has already been posted.
                    val apiParams = HashMap<String, Any?>()
                    apiParams["error_code"] = ""
                    apiParams["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    apiParams["Name"] = "podcast_detailsscreen"
                    apiParams["response_code"] = "200"
                    // Both "Source Name" and "Source" get the same source name; the appended ""
                    // makes each value a String.
                    apiParams["Source Name"] =
                        IxtaniaMusicApp.getInstance()!!.getSourceInfo(locale).sourceName
                            .toString() + ""
                    apiParams["Source"] = IxtaniaMusicApp.getInstance()!!
                        .getSourceInfo(locale).sourceName
                        .toString() + ""
                    apiParams["response_time"] = "" + diffInMillies
                    apiParams["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.getInstance()
                        ?.sendEvent(ApiPerformanceEvent(apiParams))
                } catch (e: Exception) {
                    e.printStackTrace()
                    n_2.p(
                        context,
                        R.string.discover_str_2,
                        "context.getString(R.string.discover_str_2)",
                        null,
                        playlistDynamic
                    )
                }
            }
        }

        override fun onArrayResponse(response: JSONArray?) {

        }

    }


    suspend fun invokeSuspend() {
        // For example, locale "en", podcast 42 and page 2 give BASE_URL +
        // "en/podcast/episodes/42?page=2"; page 0 or a negative page adds no query.
        val url: String =
            AppConstants.BASE_URL + locale + "/" + "podcast/episodes/" + podcastId + (if (page > 0) "?page=$page" else "")
        // Holds the start time that the listener reads when the response arrives.
        val requestTime = Ref.ObjectRef<Date>()
        requestTime.element = DateUtils2.getCurrentDate()
        // playlistDynamic must already be set before this call, because the !! throws when it is
        // null.
        repository.playlistDynamic!!.postValue(
            Resource(
                ResourceStatus.LOADING,
                null,
                null,
                null
            )
        )
        // When the factory returns null, no request is sent and the LiveData stays at LOADING.
        val apiClient: ApiClient? = app.network.ApiClient.factory.create(context)
        if (apiClient != null) {
            // The request is sent with an empty JSON body.
            val jsonObject = JSONObject()
            val volleyCallback = EpisodeListResponseListener(
                repository, requestTime, context,
                locale, url
            )

            url.let {

                apiClient.fetchFilteredUrl(it, jsonObject, volleyCallback)

            }
        }
    }
}
