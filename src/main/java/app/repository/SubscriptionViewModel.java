/*
 * Holds observable Resource results for subscriptions and purchases: cancellation, content order
 * status, offline events, the plan list, rented movies, a text message and the user's
 * subscription.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.CancelSubscriptionModel;
import com.ixtania.music.data.model.ContentOrderStatusModel;
import com.ixtania.music.data.model.OfflineEventRespModel;
import com.ixtania.music.data.model.RentedMovieRespModel;
import com.ixtania.music.data.model.UserSubscriptionModel;
import com.ixtania.music.ui.main.view.fragment.shorts.PlanListModel;

public final class SubscriptionViewModel {
    public MutableLiveData<Resource<CancelSubscriptionModel>> cancelSubscription = new MutableLiveData<>();
    public MutableLiveData<Resource<ContentOrderStatusModel>> contentOrderStatus = new MutableLiveData<>();
    public MutableLiveData<Resource<OfflineEventRespModel>> offlineEvent;
    public MutableLiveData<Resource<PlanListModel>> planList = new MutableLiveData<>();
    public MutableLiveData<Resource<RentedMovieRespModel>> rentedMovie;
    public MutableLiveData<Resource<String>> subscriptionMessage = new MutableLiveData<>();
    public final String tag = SubscriptionViewModel.class.getSimpleName();
    public MutableLiveData<Resource<UserSubscriptionModel>> userSubscription = new MutableLiveData<>();

    {
        // These two use raw MutableLiveData assigned to generic fields, an unchecked conversion;
        // generics are erased at run time, so the holders behave the same as typed ones.
        this.rentedMovie = new MutableLiveData();
        this.offlineEvent = new MutableLiveData();
    }
}
