/*
 * Collects the observable Resource holders for playlist work: the playlist, its dynamic model, two
 * recommended song lists, an update result, and generic success, base response and boolean
 * results. Some holders are made in field initializers and the rest in the instance initializer;
 * both run in text order before any constructor body, so every field is set once construction
 * ends.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.BaseRespModel;
import com.ixtania.music.data.model.BaseSuccessRespModel;
import com.ixtania.music.data.model.PlaylistDynamicModel;
import com.ixtania.music.data.model.PlaylistModel;
import com.ixtania.music.data.model.RecommendedSongListRespModel;
import com.ixtania.music.data.model.UpdateMyPlaylistModel;

public final class PlaylistViewModel {
    public MutableLiveData<Resource<BaseSuccessRespModel>> baseSuccess;
    public MutableLiveData<Resource<BaseRespModel>> baseResponse;
    public MutableLiveData<Resource<Boolean>> booleanResult;
    public final MutableLiveData<Resource<PlaylistModel>> playlist = new MutableLiveData<>();
    public final MutableLiveData<Resource<PlaylistDynamicModel>> playlistDynamic = new MutableLiveData<>();
    public final MutableLiveData<Resource<RecommendedSongListRespModel>> recommendedSongs = new MutableLiveData<>();
    public final MutableLiveData<Resource<RecommendedSongListRespModel>> recommendedSongsSecond;
    public MutableLiveData<Resource<UpdateMyPlaylistModel>> updateMyPlaylist;

    {
        new MutableLiveData<>();
        this.baseSuccess = new MutableLiveData<>();
        this.booleanResult = new MutableLiveData<>();
        // recommendedSongsSecond is a blank final, so this block must assign it exactly once or
        // the class does not compile.
        this.recommendedSongsSecond = new MutableLiveData<>();
        this.updateMyPlaylist = new MutableLiveData<>();
        this.baseResponse = new MutableLiveData<>();
    }
}
