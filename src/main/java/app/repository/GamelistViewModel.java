/*
 * Exposes the game list result as one observable Resource field, plus a tag taken from the class's
 * simple name.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.GamelistModel;

public final class GamelistViewModel {
    public MutableLiveData<Resource<GamelistModel>> games = new MutableLiveData<>();
    public final String tag = GamelistViewModel.class.getSimpleName();

    {
        new MutableLiveData<>();
    }
}
