package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.state.Resource;
import com.ixtania.music.data.model.PlaylistDynamicModel;

/**
 * The video screens' view model: the shorts player loads a named series' playlist through it.
 */
public final class VideoViewModel extends ViewModel {

    public VideoViewModel() {
    }

    public MutableLiveData<Resource<PlaylistDynamicModel>> getPlaylistData(Context context, String playlistId) {
        return LiveDataFactory.Companion.getPlaylistData(context, playlistId);
    }
}
