/*
 * Loads the plan page and creates payment sessions through one PaymentViewModel repository that
 * both calls share, launching each job on an IO-dispatched scope. Neither method returns LiveData.
 * Instead, each load replaces its own field with the repository's LiveData, so observers must read
 * the field after calling the method.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtania.music.data.model.PaymentSessionModel
import com.ixtania.music.data.model.PlanPageDetailsModel
import app.repository.PaymentSessionFetch
import app.repository.PlanPageCoroutine
import app.repository.PaymentViewModel
import app.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlanViewModel : ViewModel() {

    // Live data for plan details and payment session

    var planPageDetails = MutableLiveData<Resource<PlanPageDetailsModel>>()
    var paymentSession = MutableLiveData<Resource<PaymentSessionModel>>()
    /**
     * Both loads use this one instance, so the plan page job and the payment session job write
     * into the same repository.
     */
    val planRepository = PaymentViewModel()
    var planIdLiveData = MutableLiveData<Resource<String>>()

    fun loadPlanPageDetails(context: Context) {
        val viewModel: PaymentViewModel = planRepository

        CoroutineScope(Dispatchers.IO).launch(
            block = PlanPageCoroutine(context, viewModel)
        )
        planPageDetails = viewModel.planPageDetails!!
    }


    fun loadPaymentSession(
        context: Context,
        planId: String,
        planDetailId: String,
        callType: String,
        planType: String,
        contentID: String,
        couponcode: String,
        prevOrderId: String
    ) {
        val viewModel: PaymentViewModel = planRepository

        CoroutineScope(Dispatchers.IO).launch(
            block = PaymentSessionFetch(
                couponcode,
                prevOrderId,
                planType,
                callType,
                contentID,
                planId,
                planDetailId,
                context,
                viewModel
            )
        )
        // Throws NullPointerException if the repository's paymentSession is null. The same applies
        // to planPageDetails in loadPlanPageDetails.
        paymentSession = viewModel.paymentSession!!
    }


}
