package app.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The launch block of UrlViewModel.loadUrl: the home listing at url into the view model's home. */
class LoadUrlTask(
    private val viewModel: HomeViewModel,
    private val context: Context,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchHomeModel(context, url, viewModel.home, viewModel.tag)
}
