/*
 * Builds the social URL for a tag, sets userSocialLiveData to loading, and sends the request with
 * a UserSocialCallback that receives the same URL and start time.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.util2.DateUtils2
import org.json.JSONObject

suspend fun getUserSocialData(
    applicationContext: Context,
    repo: UserRepository,
    tag: String
) {
    // For tag "u1", this becomes userBaseUrl + "u1/social".
    val url = "${AppConstants.userBaseUrl}${tag}/social"
    val requestTime = DateUtils2.now()
    // Loading stays visible until the callback writes a result, and it stays forever if ApiClient
    // returns null.
    repo.userSocialLiveData.value = Resource.loadingData()
    val apiClient = ApiClient.getInstance(applicationContext)
    apiClient?.fetchFilteredUrl(
        url,
        JSONObject(),
        UserSocialCallback(
            applicationContext,
            repo,
            tag,
            url,
            requestTime,
        )
    )

}
