/*
 * Requests the video language list. It posts LOADING on languageSelection and fetches
 * AppConstants.videoLanguageUrl with a VideoLanguageCallback that holds the start time and the
 * same URL.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject
import java.util.Date

suspend fun getVideoLanguageList(context: Context, repository: LanguageViewModel) {
    var requestTime: Date = DateUtils2.now()
    // languageSelection must already be set, because the !! throws on null.
    repository.languageSelection!!.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.videoLanguageUrl, JSONObject(), VideoLanguageCallback(repository, requestTime, context, AppConstants.videoLanguageUrl))
}
