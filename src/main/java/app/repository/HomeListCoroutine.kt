package app.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The login post that UserRepository.getHomeList starts: sends json to url and publishes the
 * parsed answer through the repository's socialLoginLiveData.
 */
class HomeListCoroutine(
    private val context: Context,
    private val repository: UserRepository,
    private val url: String,
    private val json: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The login publishes with setValue, so it runs on the main thread.
        withContext(Dispatchers.Main) { repository.socialLogin(context, url, json) }
    }
}
