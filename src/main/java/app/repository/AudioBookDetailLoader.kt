/*
 * Starts an audiobook detail request: it builds the URL from the book id, records the request time
 * in a mutable holder and posts a loading state. It then hands the request to the network client
 * with a callback that reads that holder when the reply comes.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun CoroutineScope.loadAudioBookDetail(
    bookId: String,
    viewModel: PlaylistDynamicCarouselViewModel,
    context: Context
) {
    val audioBookdetails =
        "${AppConstants.AUDIOBOOK_URL_PREFIX}${bookId}/audiobook/detail"

    val requestTime = Ref.ObjectRef<Date>().apply {
        element = DateUtils2.getCurrentDate()
    }

    //  Set loading state
    viewModel.playlistDynamic.postValue(
        Resource(
            ResourceStatus.LOADING,
            null,
            null,
            null
        )
    )

    // If the factory returns null, no request is sent and the state stays at loading.
    ApiClient.factory(context)?.fetchFilteredUrl(
        audioBookdetails,
        JSONObject(),
        AudioBookDetailCallback(
            viewModel = viewModel,
            requestTime = requestTime,
            context = context,
            bookId = bookId,
            url = audioBookdetails
        )
    )
}
