/*
 * Exposes one dynamic playlist model as an observable Resource field for section use, with a
 * class-name tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PlaylistDynamicModel;

public final class PlaylistDynamicSectionViewModel {
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
    public final String tag = PlaylistDynamicSectionViewModel.class.getSimpleName();
}
