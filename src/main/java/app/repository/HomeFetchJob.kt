package app.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The launch block of HomeViewModel2.fetchHomeData: the home listing at url into the view model's home. */
class HomeFetchJob(
    private val context: Context,
    private val viewModel: HomeStatusViewModel,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchHomeModel(context, url, viewModel.home, viewModel.tag)
}
