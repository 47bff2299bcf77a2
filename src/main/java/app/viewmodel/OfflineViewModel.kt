/*
 * Starts subscription, payment, rented-movie and offline-event requests, and returns the LiveData
 * each one reports into. All methods share one SubscriptionViewModel, created on first use, so
 * repeated calls feed the same LiveData fields. Each fetch method ensures the repository exists,
 * passes a scope and a step to js.e_2.a, and returns the matching field. notifyGoogleBilling uses
 * a Main scope, while every other method uses an IO scope. purchasedDownloadedMoviesLD is built on
 * fetchRentedMovies when it is first read.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.getOfflineEventData
import app.repository.PlanDetailFetch
import app.repository.getRentedMovieList
import app.repository.UpdatePaymentStatusFetch
import app.repository.SubscriptionStatusRequest
import app.repository.SubscriptionViewModel
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.OfflineEventRespModel
import com.ixtania.music.data.model.RentedMovieRespModel
import com.ixtania.music.data.model.UserSubscriptionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class OfflineViewModel : ViewModel() {

    /**
     * Shared by all methods and kept for the ViewModel's lifetime; the null check in each method
     * creates it only once.
     */
    private var repository: SubscriptionViewModel? = null

    fun initRepository(context: Context) {
        if (repository == null) repository = SubscriptionViewModel()
        // UpdatePaymentStatusFetch is given only the context, not the repository; the let only
        // checks that the repository exists.
        repository?.let { js.e_2.a(CoroutineScope(Dispatchers.IO)) { UpdatePaymentStatusFetch(context)() } }
    }

    fun fetchUserSubscription(context: Context): MutableLiveData<Resource<UserSubscriptionModel?>?>? {
        if (repository == null) repository = SubscriptionViewModel()
        // The let yields the LiveData field, so these methods return null only when repository is
        // still null.
        return repository?.let {
            js.e_2.a(CoroutineScope(Dispatchers.IO)) { SubscriptionStatusRequest(it, context)() }
            it.userSubscription
        }
    }

    /** Tells the backend of a store purchase (BillingNotifyCoroutine); its answer comes in cancelSubscription. */
    fun notifyGoogleBilling(context: Context, body: org.json.JSONObject): MutableLiveData<Resource<com.ixtania.music.data.model.CancelSubscriptionModel>>? {
        if (repository == null) repository = SubscriptionViewModel()
        return repository?.let {
            // On the main thread: the step sets its LiveData's loading state before it posts.
            js.e_2.a(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main)) { app.repository.BillingNotifyCoroutine(context, it, body) }
            it.cancelSubscription
        }
    }

    fun fetchRentedMovies(context: Context): MutableLiveData<Resource<RentedMovieRespModel?>?>? {
        if (repository == null) repository = SubscriptionViewModel()
        return repository?.let {
            // Posts into rentedMovie, the same field that purchasedDownloadedMoviesLD observes. A
            // later call therefore also refreshes that list.
            js.e_2.a(CoroutineScope(Dispatchers.IO)) { it.getRentedMovieList(context) }
            it.rentedMovie
        }
    }

    fun fetchOfflineStatus(context: Context): MutableLiveData<Resource<String?>?>? {
        if (repository == null) repository = SubscriptionViewModel()
        return repository?.let {
            js.e_2.a(CoroutineScope(Dispatchers.IO)) { PlanDetailFetch.load(it, context) }
            it.subscriptionMessage
        }
    }

    fun fetchOfflineEvents(context: Context): MutableLiveData<Resource<OfflineEventRespModel?>?>? {
        if (repository == null) repository = SubscriptionViewModel()
        return repository?.let {
            js.e_2.a(CoroutineScope(Dispatchers.IO)) { getOfflineEventData(context, it) }
            it.offlineEvent
        }
    }

    /**
     * The movies the user rented (the purchase history's movies), set each time its fetch
     * succeeds; the first read starts the fetch.
     */
    val purchasedDownloadedMoviesLD: LiveData<ArrayList<RentedMovieRespModel.Data.Movie>> by lazy {
        // Only SUCCESS values are forwarded, so loading or error values leave the last list in
        // place. A success with no movie list gives an empty list.
        MediatorLiveData<ArrayList<RentedMovieRespModel.Data.Movie>>().apply {
            // Uses the application context because the lazy block has no caller context.
            fetchRentedMovies(IxtaniaMusicApp.appContext)?.let { source ->
                addSource(source) { if (it?.status == ResourceStatus.SUCCESS) value = it.data?.data?.movie ?: ArrayList() }
            }
        }
    }
}
