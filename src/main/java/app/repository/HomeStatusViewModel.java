/*
 * Groups three observable holders: the home model, a text message and a success response, each
 * wrapped in a Resource; only message is final, while home and result can be reassigned.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.BaseSuccessRespModel;
import com.ixtania.music.data.model.HomeModel;

public final class HomeStatusViewModel {
    public MutableLiveData<Resource<HomeModel>> home = new MutableLiveData<>();
    public final MutableLiveData<Resource<String>> message = new MutableLiveData<>();
    public MutableLiveData<Resource<BaseSuccessRespModel>> result = new MutableLiveData<>();
    public final String tag = HomeStatusViewModel.class.getSimpleName();
}
