/*
 * Holds observable Resource results for a payment flow: a text message, a payment session and the
 * plan page details.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PaymentSessionModel;
import com.ixtania.music.data.model.PlanPageDetailsModel;

public final class PaymentViewModel {
    public MutableLiveData<Resource<String>> paymentMessage;
    public final MutableLiveData<Resource<PaymentSessionModel>> paymentSession = new MutableLiveData<>();
    public final MutableLiveData<Resource<PlanPageDetailsModel>> planPageDetails = new MutableLiveData<>();
    public final String tag = PaymentViewModel.class.getSimpleName();

    {
        new MutableLiveData<>();
        // The instance initializer runs before any constructor body, so paymentMessage is already
        // set when construction ends.
        this.paymentMessage = new MutableLiveData<>();
    }
}
