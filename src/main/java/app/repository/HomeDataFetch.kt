package app.repository

import android.content.Context
import kotlin.coroutines.Continuation

/** The launch block of the home view model's fetchHome: the home listing at url into the repository's homeLiveData. */
class HomeDataFetch(
    private val repository: HomeSecondaryViewModel,
    private val appContext: Context,
    private val url: String,
    completion: Continuation<*>?
) : kp.k_2(completion), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (m(scope, completion as Continuation<*>) as HomeDataFetch).p(Unit)

    override fun m(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        HomeDataFetch(repository, appContext, url, completion)

    override fun p(result: Any?): Any? {
        fetchHomeModel(appContext, url, repository.homeLiveData, repository.tag)
        return Unit
    }
}
