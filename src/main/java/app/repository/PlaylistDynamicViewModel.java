/*
 * Exposes one dynamic playlist model as an observable Resource field, with the class's simple name
 * as tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PlaylistDynamicModel;

public final class PlaylistDynamicViewModel {
    public final String tag = PlaylistDynamicViewModel.class.getSimpleName();
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
}
