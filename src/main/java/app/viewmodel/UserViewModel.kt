package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.PlanListFetcher
import app.repository.SubscriptionStatusRequest
import app.repository.UpdatePaymentStatusFetch
import app.repository.UserRepository
import app.repository.socialLogin
import com.ixtania.music.data.model.SocialLoginRespModel
import app.repository.SubscriptionViewModel
import app.state.Resource
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.fragment.shorts.PlanListModel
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

    /** The plans on sale (the plan list), which the shorts plan sheet offers. */
    fun fetchPlanLiveData(context: Context): MutableLiveData<Resource<PlanListModel>> {
        val repository = SubscriptionViewModel()
        CoroutineScope(Dispatchers.IO).launch { PlanListFetcher(repository, context).getPlanList() }
        return repository.planList
    }

    /** Tells the backend a payment ended (the payment page's result), as OfflineViewModel does. */
    fun initRepository(context: Context) {
        CoroutineScope(Dispatchers.IO).launch { UpdatePaymentStatusFetch(context).invoke() }
    }

    /**
     * Signs in with an e-mail address whose OTP was checked (json: {"emailId"}): a signed-in user
     * gets it as their e-mail, anyone else signs in by it; the login is stored as a social login's.
     */
    /** Signs in by the network's number (json: process mobile_login, HE): the SSO sign-in. */
    fun mobileLogin(context: Context, json: String): MutableLiveData<Resource<SocialLoginRespModel>> =
        UserRepository().getHomeList(context, json)

    fun updateEmail(context: Context, json: String): MutableLiveData<Resource<SocialLoginRespModel>> {
        val repository = UserRepository()
        CoroutineScope(Dispatchers.Main).launch {
            repository.socialLogin(context, AppConstants.USER_BASE_URL + SharedPrefHelper.getInstance().getUserId() + "/email", json)
        }
        return repository.socialLoginLiveData
    }
}
