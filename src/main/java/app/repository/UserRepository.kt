/*
 * Sends user-related requests and hands results to callers through LiveData. Each public method
 * starts a new coroutine on Dispatchers.IO and returns one of the repository's MutableLiveData
 * fields at once. The network reply later arrives through a VolleyCallback, which posts LOADING,
 * then SUCCESS or ERROR, into that same field. Successful replies in the shown methods also report
 * timing and network details as an ApiPerformanceEvent. Callers must observe the returned object
 * to see any result, because nothing is returned synchronously.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.data.model.BookmarkCountRespModel
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.data.model.DeleteRecentSearchModel
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.HERespModel
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.data.model.RecentSearchRespModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes no constructor arguments. Each instance owns its own set of LiveData objects, so two
 * repositories never share results.
 */
class UserRepository() {

    /**
     * Tag passed to CommonUtils.logDebugMessage in the request and response logs.
     */
    val tag = UserRepository::class.java.simpleName

    /**
     * Every field below is a var, and the methods return the field's current object. Assigning a
     * new MutableLiveData to a field leaves callers that already hold the old one observing an
     * object that no longer receives posts. getHomeList returns this one, but no method in this
     * class posts to it.
     */
    var socialLoginLiveData: MutableLiveData<Resource<SocialLoginRespModel>> =
        MutableLiveData<Resource<SocialLoginRespModel>>()

    var baseLiveData: MutableLiveData<Resource<BaseRespModel>> =
        MutableLiveData<Resource<BaseRespModel>>()
    var baseLiveData2: MutableLiveData<Resource<BaseRespModel>> =
        MutableLiveData<Resource<BaseRespModel>>()
    var baseLiveData3: MutableLiveData<Resource<BaseRespModel>> =
        MutableLiveData<Resource<BaseRespModel>>()

    var userProfileLiveData: MutableLiveData<Resource<UserProfileModel>> =
        MutableLiveData<Resource<UserProfileModel>>()

    var countryLiveData: MutableLiveData<Resource<CountryDataModel>> =
        MutableLiveData<Resource<CountryDataModel>>()

    var heLiveData: MutableLiveData<Resource<HERespModel>> =
        MutableLiveData<Resource<HERespModel>>()

    /**
     * One object serves every setting type. Two getUserSettingType calls with different types post
     * into the same LiveData, so an observer ends up seeing whichever reply was posted last.
     */
    var userSettingLiveData: MutableLiveData<Resource<UserSettingRespModel>> =
        MutableLiveData<Resource<UserSettingRespModel>>()

    val userSocialLiveData = MutableLiveData<Resource<UserSocialData>>()

    var playlistLiveData: MutableLiveData<Resource<PlaylistRespModel>> =
        MutableLiveData<Resource<PlaylistRespModel>>()

    var bookmarkLiveData: MutableLiveData<Resource<BookmarkDataModel>> =
        MutableLiveData<Resource<BookmarkDataModel>>()

    var bookmarkCountLiveData: MutableLiveData<Resource<BookmarkCountRespModel>> =
        MutableLiveData<Resource<BookmarkCountRespModel>>()

    var contactListLiveData: MutableLiveData<Resource<ContactListModel>> =
        MutableLiveData<Resource<ContactListModel>>()

    var facebookListLiveData: MutableLiveData<Resource<FacebookListModel>> =
        MutableLiveData<Resource<FacebookListModel>>()

    var createPlaylistLiveData: MutableLiveData<Resource<CreatePlaylistRespModel>> =
        MutableLiveData<Resource<CreatePlaylistRespModel>>()

    var baseSuccessLiveData: MutableLiveData<Resource<BaseSuccessRespModel>> =
        MutableLiveData<Resource<BaseSuccessRespModel>>()

    val recentSearchLiveData = MutableLiveData<Resource<RecentSearchRespModel>>()
    val deleteRecentSearchLiveData = MutableLiveData<Resource<DeleteRecentSearchModel>>()

    var libraryAllLiveData: MutableLiveData<Resource<LibraryAllRespModel>> =
        MutableLiveData<Resource<LibraryAllRespModel>>()

    /**
     * On success this only ever carries true. A failure shows up as ERROR with a null value and a
     * message string.
     */
    var followStatusLiveData: MutableLiveData<Resource<Boolean>> =
        MutableLiveData<Resource<Boolean>>()

    var bookmarkDataLiveData: MutableLiveData<Resource<BookmarkDataModel>> =
        MutableLiveData<Resource<BookmarkDataModel>>()

    var followModelLiveData: MutableLiveData<Resource<FollowModel>> =
        MutableLiveData<Resource<FollowModel>>()


    /**
     * Hands the work to HomeListCoroutine, which receives the repository itself, a fixed endpoint
     * and the JSON body. The method returns before any request is made.
     */
    fun getHomeList(context: Context, json: String): MutableLiveData<Resource<SocialLoginRespModel>> {
        // HomeListCoroutine is passed as launch's block, so it must be a suspend function on
        // CoroutineScope. It runs on the IO dispatcher in a scope that no lifecycle cancels.
        CoroutineScope(Dispatchers.IO).launch(
            block = HomeListCoroutine(
                context,
                this,
                "https://accounts.example/webservice/music/",
                json
            )
        )
        return socialLoginLiveData
    }

    /**
     * Posts the JSON body to the given URL and reports the outcome through followStatusLiveData.
     * The analytics name is fixed to "followfav_listing" whatever URL is passed.
     */
    fun followUnfollowModule(
        context: Context,
        url: String,
        json: String
    ): MutableLiveData<Resource<Boolean>> {
        CoroutineScope(Dispatchers.IO).launch {
            CommonUtils.logDebugMessage(
                    tag,
                    "url:$url"
            )
            // Captured before the request, so the reported response_time covers queueing in
            // ApiClient as well as the server round trip.
            val requestTime = DateUtils2.now()
            // postValue is asynchronous. If SUCCESS is posted before the main thread delivers
            // LOADING, observers may see only SUCCESS.
            followStatusLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))

            // The call is null-safe. If getInstance returns null, no request is sent, and the
            // LiveData stays at LOADING.
            ApiClient.factory.getInstance(context)
                ?.postWithVariant(
                    url, JSONObject(json),
                    object : VolleyCallback {
                        override fun onObjectResponse(response: JSONObject) {
                            if (followStatusLiveData == null) {
                                followStatusLiveData = MutableLiveData()
                            }
                            try {
                                // SUCCESS is posted before the analytics steps below. An exception
                                // in those steps therefore posts ERROR after SUCCESS has already
                                // been posted.
                                followStatusLiveData.postValue(Resource(ResourceStatus.SUCCESS, true, null, null))
                                val responseTime = DateUtils2.now()
                                // abs keeps the value non-negative regardless of subtraction
                                // order. For example, a request at 1000 ms and a response at 1250
                                // ms gives 250.
                                val diffInMillies = abs(requestTime.time - responseTime.time)
                                // Converting milliseconds to milliseconds returns the value
                                // unchanged, so diff equals diffInMillies.
                                val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

                                CommonUtils.logDebugMessage(
                                    tag,
                                    "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                                )

                                // API performance event
                                val paramValues: MutableMap<String, String> = HashMap()
                                // The error code is left empty because this path only runs on a
                                // successful response.
                                val errorCode: String = ""
                                paramValues["error_code"] = errorCode
                                val networkType: String = ConnectionUtil(context).getNetworkType()
                                paramValues["network_type"] = networkType
                                paramValues["Name"] = "followfav_listing"
                                paramValues["response_code"] = "200"
                                // Kotlin's "" + x turns a null source name into the text "null".
                                // Source Name and Source always receive the same value.
                                paramValues["Source Name"] =
                                    "" + IxtaniaMusicApp.getInstance()
                                        .getSourceFor("followfav_listing")
                                        .getSourceName()
                                paramValues["Source"] =
                                    "" + IxtaniaMusicApp.getInstance()
                                        .getSourceFor("followfav_listing")
                                        .getSourceName()
                                paramValues["response_time"] = "" + diff
                                // If getSafeString returns null, the !! throws. The catch below
                                // then posts ERROR.
                                val mUrl: String = CommonUtils.getSafeString(url)!!
                                paramValues["url"] = mUrl

                                // Creates the EventManager singleton on first use, so that
                                // getInstance below has an instance to return.
                                if (EventManager.instance == null) {
                                    EventManager.instance = EventManager()
                                }
                                EventManager.Companion.getInstance()
                                    .sendEvent(
                                        ApiPerformanceEvent(
                                            paramValues
                                        )
                                    )

                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The message comes from a fixed string resource. The exception's
                                // own text is not passed on to observers.
                                followStatusLiveData.postValue(
                                    Resource(
                                        ResourceStatus.ERROR,
                                        null,
                                        context.getString(R.string.discover_str_2),
                                        null
                                    )
                                )
                            }
                        }

                        // Array replies are ignored, so such a reply leaves the status at LOADING.
                        override fun onArrayResponse(response: JSONArray) {}
                    })
        }
        // Returned immediately, while the request is still pending on the IO coroutine.
        return followStatusLiveData
    }

    /**
     * Fetches the current user's preference of the given type. It caches the parsed reply in
     * SharedPrefHelper and posts it to userSettingLiveData.
     */
    fun getUserSettingType(context: Context, type: String): MutableLiveData<Resource<UserSettingRespModel>> {
        CoroutineScope(Dispatchers.IO).launch {
            // The URL is built from the stored user id. For example, with id 42 and type "audio"
            // it becomes USER_BASE_URL + "42/preference/type/audio".
            val url = AppConstants.USER_BASE_URL +
                    SharedPrefHelper.getInstance().getUserId() + "/preference/type/" + type
            var requestTime = DateUtils2.now()
            // The LOADING state is posted before the request is queued, so observers can show
            // progress at once.
            userSettingLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))

            // The request is sent with an empty JSON object as its only payload. A null ApiClient
            // instance means no request, and the status stays at LOADING.
            ApiClient.factory.getInstance(context)
                ?.fetchFilteredUrl(
                    url, JSONObject(),
                    object : VolleyCallback {
                        override fun onObjectResponse(response: JSONObject) {
                            if (userSettingLiveData == null) {
                                userSettingLiveData = MutableLiveData()
                            }
                            try {
                                var responseObject: UserSettingRespModel?
                                val jsonString = response.toString()

                                val gson = Gson()
                                // Gson fills model fields by name. Keys missing from the reply
                                // leave their fields unset rather than failing. A malformed
                                // structure throws, and the catch turns that into ERROR.
                                responseObject = gson.fromJson(
                                    jsonString,
                                    UserSettingRespModel::class.java
                                ) as UserSettingRespModel

                                // The setting is saved under its type before SUCCESS is posted.
                                // Because postValue runs later on the main thread, stored
                                // preferences already hold the value when observers react.
                                SharedPrefHelper.getInstance().saveUserSetting(type, responseObject)
                                userSettingLiveData.postValue(Resource(ResourceStatus.SUCCESS, responseObject, null, null))
                                val responseTime = DateUtils2.now()
                                val diffInMillies = abs(requestTime.time - responseTime.time)
                                val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

                                CommonUtils.logDebugMessage(
                                    tag,
                                    "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                                )

                                // API performance event
                                val paramValues: MutableMap<String, String> = HashMap()
                                val errorCode: String = ""
                                paramValues["error_code"] = errorCode
                                val networkType: String = ConnectionUtil(context).getNetworkType()
                                paramValues["network_type"] = networkType
                                // The analytics name and source both follow the requested type,
                                // unlike followUnfollowModule's fixed name.
                                paramValues["Name"] = type
                                paramValues["response_code"] = "200"
                                paramValues["Source Name"] =
                                    "" + IxtaniaMusicApp.getInstance()
                                        .getSourceFor(type)
                                        .getSourceName()
                                paramValues["Source"] =
                                    "" + IxtaniaMusicApp.getInstance()
                                        .getSourceFor(type)
                                        .getSourceName()
                                paramValues["response_time"] = "" + diff
                                val mUrl: String = CommonUtils.getSafeString(url)!!
                                paramValues["url"] = mUrl

                                if (EventManager.instance == null) {
                                    EventManager.instance = EventManager()
                                }
                                EventManager.Companion.getInstance()
                                    .sendEvent(
                                        ApiPerformanceEvent(
                                            paramValues
                                        )
                                    )

                            } catch (e: Exception) {
                                e.printStackTrace()
                                // ERROR is also posted if the parse, the save or the analytics
                                // step throws. The last of these can follow an already posted
                                // SUCCESS.
                                userSettingLiveData.postValue(
                                    Resource(
                                        ResourceStatus.ERROR,
                                        null,
                                        context.getString(R.string.discover_str_2),
                                        null
                                    )
                                )
                            }
                        }

                        // Array replies are ignored here too, leaving userSettingLiveData at
                        // LOADING.
                        override fun onArrayResponse(response: JSONArray) {}
                    })
        }

        // The shared settings object is returned before the reply arrives. It may still hold a
        // result from an earlier type until the new LOADING post is delivered.
        return userSettingLiveData
    }

    /** The user's watchlist by kind, into [bookmarkCountLiveData] (WatchlistFetch). */
    suspend fun fetchWatchlist(context: Context) = fetchWatchlistCounts(context)
}
