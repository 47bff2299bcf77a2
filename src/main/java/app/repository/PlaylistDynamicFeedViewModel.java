/*
 * Exposes one dynamic playlist model as an observable Resource field for feed use; tag and TAG are
 * the same class-name string.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PlaylistDynamicModel;

public final class PlaylistDynamicFeedViewModel {
    public final String tag = PlaylistDynamicFeedViewModel.class.getSimpleName();
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();

    /** The log tag, as the fetchers name it. */
    public final String TAG = tag;
}
