package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SubscriptionStatusRequest
import app.repository.UpdatePaymentStatusFetch
import app.repository.SubscriptionViewModel
import app.state.Resource
import com.ixtania.music.data.model.UserSubscriptionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The signed-in user's account data the screens observe. */
class UserViewModel : ViewModel() {

    /** Asks the backend for the user's subscription; the answer (also saved) arrives in the LiveData. */
    fun getUserSubscriptionStatus(context: Context): MutableLiveData<Resource<UserSubscriptionModel>> {
        val repository = SubscriptionViewModel()
        CoroutineScope(Dispatchers.IO).launch { SubscriptionStatusRequest(repository, context).invoke() }
        return repository.userSubscription
    }

    /** The subscription status under the name the episodes sheet asks for it after a payment. */
    fun fetchUserSubscription(context: Context): MutableLiveData<Resource<UserSubscriptionModel>> =
        getUserSubscriptionStatus(context)

    /** Tells the backend a payment ended (the payment page's result), as OfflineViewModel does. */
    fun initRepository(context: Context) {
        CoroutineScope(Dispatchers.IO).launch { UpdatePaymentStatusFetch(context).invoke() }
    }
}
