/*
 * Exposes a home model result through one observable Resource field; the field is not final, so
 * any observer on a replaced holder stops getting updates.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.HomeModel;

public final class HomeSecondaryViewModel {
    public MutableLiveData<Resource<HomeModel>> home = new MutableLiveData<>();
    public final String tag = HomeSecondaryViewModel.class.getSimpleName();

    {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
