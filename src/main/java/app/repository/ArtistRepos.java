package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.PlaylistDynamicModel;

/**
 * The artist page's result: the artist's detail (head, songs, recommendations) as the request
 * publishes it; starts empty.
 */
public final class ArtistRepos {
    public final String tag = ArtistRepos.class.getSimpleName();
    public MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
}
