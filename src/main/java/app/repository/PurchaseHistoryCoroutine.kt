/*
 * Requests the current user's purchase history. It builds a URL from the stored user id, posts
 * LOADING on offlineEvent, and fetches with a PurchaseHistoryCallback that receives the start time
 * and the same URL.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject
import java.util.Date
import app.data.preference.SharedPrefHelper

suspend fun getOfflineEventData(context: Context, repository: SubscriptionViewModel) {
    // The preference helper is created here if nothing has set it yet.
    if (SharedPrefHelper.instance == null) {
        SharedPrefHelper.instance = SharedPrefHelper()
    }
    // The user id is appended as the user_id query value. The same full URL becomes the event's
    // url field.
    var URL = "https://callbacks.api.example/v1/user/purchasehistory/paytm?user_id=" + (SharedPrefHelper.instance as SharedPrefHelper).getUserId()
    var requestTime: Date = DateUtils2.now()

    repository.offlineEvent.postValue(Resource(ResourceStatus.LOADING, null, null, null))

    ApiClient.getInstance(context)?.fetchFilteredUrl(URL, JSONObject(), PurchaseHistoryCallback(repository, requestTime, context, URL))
}
