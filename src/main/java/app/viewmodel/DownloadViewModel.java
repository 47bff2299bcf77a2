package app.viewmodel;

import android.content.Context;
import android.net.Uri;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.constants.AppConstants;
import app.repository.HomeModelFetchKt;
import app.state.Resource;
import com.ixtania.music.data.model.HomeModel;

/**
 * View model with no state or behaviour of its own beyond ViewModel.
 */
public final class DownloadViewModel extends ViewModel {

    public DownloadViewModel() {
    }

    /**
     * Page pageIndex (from 1) of pageSize items of a row's "more" list, the row (bucketId) named
     * by its bucketQuery; the result is a home listing whose one row holds the page's items.
     */
    public MutableLiveData<Resource<HomeModel>> fetchBucket(Context context, String bucketId, int pageIndex,
            int pageSize, String bucketQuery, Integer type) {
        MutableLiveData<Resource<HomeModel>> liveData = new MutableLiveData<>();
        String url = AppConstants.INSTANCE.getBASE_URL() + "bucket/" + Uri.encode(bucketId) + "?query="
                + Uri.encode(bucketQuery) + "&page=" + pageIndex + "&limit=" + pageSize
                + (type == null ? "" : "&type=" + type);
        HomeModelFetchKt.fetchHomeModel(context, url, liveData, "DownloadViewModel");
        return liveData;
    }
}
