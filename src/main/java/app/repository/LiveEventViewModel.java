package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.LiveEventCountModel;
import com.ixtania.music.data.model.LiveEventDetailModel;
import com.ixtania.music.data.model.PaytmInsiderDetailModel;
import com.ixtania.music.data.model.PlaylistDynamicModel;

/**
 * Live event count, detail and ticket detail holders are final; playlistDynamic can be reassigned.
 */
public final class LiveEventViewModel {
    public final MutableLiveData<Resource<LiveEventCountModel>> liveEventCount = new MutableLiveData<>();
    public final MutableLiveData<Resource<LiveEventDetailModel>> liveEventDetail = new MutableLiveData<>();
    /**
     * Only non-final holder here, so callers may replace it and observers of the old instance stop
     * receiving updates.
     */
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
    public final MutableLiveData<Resource<PaytmInsiderDetailModel>> paytmInsiderDetail = new MutableLiveData<>();
    public final String tag = LiveEventViewModel.class.getSimpleName();
}
