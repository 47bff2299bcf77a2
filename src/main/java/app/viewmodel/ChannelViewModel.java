package app.viewmodel;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.constants.AppConstants;
import app.network.ApiClient;
import app.repository.PlaylistDynamicSectionViewModel;
import app.repository.TvShowDetailCallback;
import app.state.Resource;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import java.util.Date;
import org.json.JSONObject;

/**
 * View model with no state or behaviour of its own beyond ViewModel.
 */
public final class ChannelViewModel extends ViewModel {

    public ChannelViewModel() {
    }

    /** A music video's detail ({id}/musicvideo/detail), parsed as the TV show detail is. */
    public MutableLiveData<Resource<PlaylistDynamicModel>> getVideoDetail(Context context, String contentId) {
        PlaylistDynamicSectionViewModel detail = new PlaylistDynamicSectionViewModel();
        String url = AppConstants.INSTANCE.getDETAIL_BASE() + contentId + "/musicvideo/detail";
        ApiClient client = ApiClient.getInstance(context);
        if (client != null) {
            client.fetchFilteredUrl(url, new JSONObject(), new TvShowDetailCallback(detail, new Date(), context, "22", contentId, url));
        }
        return detail.playlistDynamic;
    }
}
