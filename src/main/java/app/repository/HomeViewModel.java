/*
 * Holds the home model result in one observable Resource field, with the class's simple name as
 * its tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.HomeModel;

public final class HomeViewModel {
    public MutableLiveData<Resource<HomeModel>> home = new MutableLiveData<>();
    public final String tag = HomeViewModel.class.getSimpleName();
}
