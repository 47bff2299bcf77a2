package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.repository.UserFollowDataFetch
import app.repository.UserRepository
import app.repository.callBookmarkApi
import app.repository.generateOtpEmailJob
import app.repository.getUserSocialData
import app.state.Resource
import app.state.ResourceStatus
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.LibraryAllRespModel
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.UserSettingRespModel
import com.ixtania.music.data.model.UserSocialData
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The view model the start, login, library and detail screens get from ViewModelProvider; its
 * calls are static, each returning the LiveData its request publishes to: LOADING, then SUCCESS
 * with the parsed answer or ERROR with the generic failure text.
 */
class LiveDataFactory : ViewModel() {

    /** The user's bookmarks, as a page's view model asks them (the chart page's, CallbackRouter kind 14). */
    fun getUserBookmarkedData(context: Context, module: Int, typeId: String?) =
        Companion.getUserBookmarkedData(context, module, typeId)

    /** The user's library list (playlists, favourites, follows) the Library tab shows. */
    var libraryLiveData: MutableLiveData<Resource<LibraryAllRespModel>>? = null

    /** Asks for the user's library with [json] ({playlist, favourite, follow, their types}) into libraryLiveData. */
    fun loadLibrary(context: Context, json: JSONObject) {
        libraryLiveData = post(context, AppConstants.USER_BASE_URL + userId() + "/library", json.toString(), LibraryAllRespModel::class.java)
    }

    /** Saves a playback setting ({"type", "preference": [...]}) for the user on the backend. */
    fun postSetting(context: Context, json: String, type: String): MutableLiveData<Resource<BaseRespModel>> {
        CommonUtils.logDebugMessage(TAG, "postSetting $type")
        return post(context, AppConstants.PREFERENCE_URL_PREFIX + userId() + "/preference", json, BaseRespModel::class.java)
    }

    /** The user's setting of [type] (the shorts player asks for VIDEOPLAYBACK_SETTING). */
    fun getUserSettings(context: Context, type: String): MutableLiveData<Resource<UserSettingRespModel>> =
        saveSetting(context, type)

    /** A rail of the user's bookmarks: [module] 2 with [typeId] 119 is the watchlisted shorts. */
    fun getRailData(context: Context, module: Int, typeId: String): MutableLiveData<Resource<BookmarkDataModel>> =
        getUserBookmarkedData(context, module, typeId)

    /** A short's series on or off the watchlist: {typeId, action, module, episodeId, contentId, episodeInfo}. */
    fun addOrRemoveFavourite(context: Context, json: String): MutableLiveData<Resource<Boolean>> = bookmark(context, json)

    /** The same, as the album and my-mix pages' hearts call it ({contentId, typeId, action, module}). */
    fun addOrRemoveFavorite(context: Context, json: String) = addOrRemoveFavourite(context, json)

    /**
     * The user's social data (follows): the artists the user follows (UserFollowDataFetch, a
     * FollowModel), as the artist page's list step and the event page's step ask it.
     */
    fun fetchUserSocialData(context: Context, userId: String): MutableLiveData<Resource<FollowModel>> {
        val repository = UserRepository()
        CoroutineScope(Dispatchers.Main).launch { UserFollowDataFetch(context, repository, userId, userId).fetch() }
        return repository.followModelLiveData
    }

    companion object {
        private val TAG = LiveDataFactory::class.java.simpleName
        private const val SILENT_PARTNER_USER_ID = "silent_partner_user_id"
        private const val PARTNER_USER_ID = "partner_user_id"

        private fun userId(): String = SharedPrefHelper.getInstance().getUserId() ?: ""

        /**
         * Logs this device in without credentials. On success the device's user id is kept as the
         * silent partner id, and as the user id while no user has logged in.
         */
        fun sendSilentLogin(context: Context, json: String): MutableLiveData<Resource<SocialLoginRespModel>> =
            post(context, AppConstants.BASE_URL + "login", json, SocialLoginRespModel::class.java) { model ->
                val id = model.result?.data?.userId
                if (model.result?.code == 200 && !id.isNullOrEmpty()) {
                    SharedPrefHelper.getInstance().putValue(id, SILENT_PARTNER_USER_ID)
                    if (userId().isEmpty()) SharedPrefHelper.getInstance().putValue(id, PARTNER_USER_ID)
                }
            }

        /** Fetches the user's setting of this type and keeps it in the preferences. */
        fun saveSetting(context: Context, type: String): MutableLiveData<Resource<UserSettingRespModel>> =
            UserRepository().getUserSettingType(context, type)

        /** Whether the backend still knows the stored user (data.result). */
        fun getUserExistLiveData(context: Context): MutableLiveData<Resource<BaseRespModel>> =
            get(context, AppConstants.USER_BASE_URL + userId() + "/exist", BaseRespModel::class.java)

        fun resendOtp(context: Context, mobile: String?, countryCode: String?): MutableLiveData<Resource<BaseRespModel>> {
            val body = JSONObject().put("mobile", mobile).put("countryCode", countryCode)
            return post(context, AppConstants.BASE_URL + "otp", body.toString(), BaseRespModel::class.java)
        }

        fun sendEmailOtp(context: Context, email: String?): MutableLiveData<Resource<BaseRespModel>> {
            val repository = UserRepository()
            val body = JSONObject().put("email", email).toString()
            CoroutineScope(Dispatchers.Main).launch {
                generateOtpEmailJob(context, repository, AppConstants.BASE_URL + "otp", body)
            }
            return repository.baseLiveData2
        }

        /** Favourite on or off: {contentId, typeId, action, module}. */
        fun postJson(context: Context, json: String): MutableLiveData<Resource<Boolean>> = bookmark(context, json)

        fun postFavourite(context: Context, json: String): MutableLiveData<Resource<Boolean>> = bookmark(context, json)

        /** Reports a download the same way, with module 4. */
        fun publish(context: Context, json: String): MutableLiveData<Resource<Boolean>> = bookmark(context, json)

        private fun bookmark(context: Context, json: String): MutableLiveData<Resource<Boolean>> {
            val repository = UserRepository()
            CoroutineScope(Dispatchers.Main).launch {
                repository.callBookmarkApi(context, AppConstants.USER_BASE_URL + userId() + "/bookmark", json)
            }
            return repository.followStatusLiveData
        }

        /** The country list. */
        fun getLiveData(context: Context): MutableLiveData<Resource<CountryDataModel>> =
            get(context, AppConstants.COUNTRY_DATA_URL, CountryDataModel::class.java)

        /** The user's favourites of one content type. */
        fun getLiveData(context: Context, typeId: String): MutableLiveData<Resource<BookmarkDataModel>> =
            getUserBookmarkedData(context, 1, typeId)

        fun getLiveData(context: Context, module: Int, typeId: String?): MutableLiveData<Resource<BookmarkDataModel>> =
            getUserBookmarkedData(context, module, typeId)

        fun getPodcastLiveData(context: Context, typeId: String): MutableLiveData<Resource<BookmarkDataModel>> =
            getUserBookmarkedData(context, 1, typeId)

        /** The user's bookmarks of a module, of one type or (typeId null) of all. */
        fun getUserBookmarkedData(context: Context, module: Int, typeId: String?): MutableLiveData<Resource<BookmarkDataModel>> {
            val url = AppConstants.USER_API_BASE_URL + userId() + "/" + module + "/bookmark" +
                    (if (typeId != null) "/type?typeId=$typeId" else "")
            return get(context, url, BookmarkDataModel::class.java)
        }

        fun getUserSocialData(context: Context, userId: String): MutableLiveData<Resource<UserSocialData>> {
            val repository = UserRepository()
            CoroutineScope(Dispatchers.Main).launch { getUserSocialData(context, repository, userId) }
            return repository.userSocialLiveData
        }

        /** A playlist's detail with its dynamic rows (a shorts series comes in body.short_rows). */
        fun getPlaylistData(context: Context, playlistId: String): MutableLiveData<Resource<com.ixtania.music.data.model.PlaylistDynamicModel>> =
            get(context, AppConstants.baseUrl + playlistId + "/playlist/detail", com.ixtania.music.data.model.PlaylistDynamicModel::class.java)

        /** A brand's page (SelreToFragment): the brand as head, its albums as the page's row. */
        fun getBrandPage(context: Context, brandId: String): MutableLiveData<Resource<com.ixtania.music.data.model.PlaylistDynamicModel>> =
            get(context, AppConstants.BRAND_PAGE_URL + "?brand_id=" + android.net.Uri.encode(brandId), com.ixtania.music.data.model.PlaylistDynamicModel::class.java)

        fun getUserPlaylist(context: Context, userId: String): MutableLiveData<Resource<PlaylistRespModel>> =
            get(context, AppConstants.USER_URL_PREFIX + userId + "/playlist", PlaylistRespModel::class.java)

        private fun <T> get(context: Context, url: String, type: Class<T>): MutableLiveData<Resource<T>> =
            request(context, url, type, {}) { client, callback -> client.fetchFilteredUrl(url, JSONObject(), callback) }

        private fun <T> post(context: Context, url: String, json: String, type: Class<T>, onSuccess: (T) -> Unit = {}): MutableLiveData<Resource<T>> =
            request(context, url, type, onSuccess) { client, callback -> client.postWithVariant(url, JSONObject(json), callback) }

        /**
         * Publishes LOADING, sends, and publishes the answer parsed as type (object or array
         * body), or ERROR when there is none or it does not parse.
         */
        private fun <T> request(
            context: Context, url: String, type: Class<T>, onSuccess: (T) -> Unit,
            send: (ApiClient, VolleyCallback) -> Unit
        ): MutableLiveData<Resource<T>> {
            val liveData = MutableLiveData<Resource<T>>()
            CoroutineScope(Dispatchers.Main).launch {
                CommonUtils.logDebugMessage(TAG, "url:$url")
                liveData.value = Resource(ResourceStatus.LOADING, null, null, null)
                val client = ApiClient.getInstance(context) ?: return@launch
                fun publish(text: String?) {
                    try {
                        val model: T = Gson().fromJson(text, type) ?: throw IllegalStateException("no answer from $url")
                        onSuccess(model)
                        liveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        liveData.value = Resource(ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null)
                    }
                }
                send(client, object : VolleyCallback {
                    override fun onObjectResponse(response: JSONObject?) = publish(response?.toString())
                    override fun onArrayResponse(response: JSONArray?) = publish(response?.toString())
                })
            }
            return liveData
        }
    }
}
