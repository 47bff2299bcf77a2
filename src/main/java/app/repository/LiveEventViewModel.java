/*
 * An Android ViewModel that holds observable Resource results for a live event and runs event
 * fetches on a coroutine scope it owns. getEventUserCount starts a background coroutine and hands
 * back the count holder at once, so callers observe it rather than wait. onCleared cancels that
 * scope, which ends any fetch still running.
 */
package app.repository;

import app.state.Resource;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.ixtania.music.data.model.LiveEventCountModel;
import com.ixtania.music.data.model.LiveEventDetailModel;
import com.ixtania.music.data.model.PaytmInsiderDetailModel;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LiveEventViewModel extends ViewModel {
    public final MutableLiveData<Resource<LiveEventCountModel>> liveEventCount = new MutableLiveData<>();
    public final MutableLiveData<Resource<LiveEventDetailModel>> liveEventDetail = new MutableLiveData<>();
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
    public final MutableLiveData<Resource<PaytmInsiderDetailModel>> paytmInsiderDetail = new MutableLiveData<>();
    public final String tag = LiveEventViewModel.class.getSimpleName();
    /** The same tag, under the name the live event's detail fetch logs with. */
    public final String TAG = tag;
    /**
     * The scope is built by hand on the IO dispatcher, so only onCleared cancels it; once it is
     * cancelled, coroutines launched into it are cancelled at once and never run.
     */
    private final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    @Override
    protected void onCleared() {
        CoroutineScopeKt.cancel(ioScope, null);
        super.onCleared();
    }

    /** Asks the backend for the live event's viewers again; the count comes in liveEventCount. */
    public MutableLiveData<Resource<LiveEventCountModel>> getEventUserCount(Context context, String eventId) {
        // Each call launches a new coroutine, so repeated calls can run fetches side by side on IO
        // threads; the fetcher keeps this ViewModel and the Context until its coroutine ends.
        BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LiveEventCountFetcher(eventId, this, context).getLiveEventCount(continuation));
        return liveEventCount;
    }
}
