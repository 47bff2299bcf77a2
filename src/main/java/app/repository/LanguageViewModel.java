/*
 * Holds two observable Resource results, the music language selection model and a base success
 * response; both fields are public and can be reassigned.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.BaseSuccessRespModel;
import com.ixtania.music.data.model.MusicLanguageSelectionModel;

public final class LanguageViewModel {
    public final String tag = LanguageViewModel.class.getSimpleName();
    public MutableLiveData<Resource<MusicLanguageSelectionModel>> languageSelection = new MutableLiveData<>();
    public MutableLiveData<Resource<BaseSuccessRespModel>> result = new MutableLiveData<>();
}
