/*
 * Exposes one dynamic playlist model as an observable Resource field for carousel use, with a
 * class-name tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PlaylistDynamicModel;

public final class PlaylistDynamicCarouselViewModel {
    public final String tag = PlaylistDynamicCarouselViewModel.class.getSimpleName();
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
}
