/*
 * Holds one song's detail model in an observable Resource field, with the class's simple name as
 * tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.SongDetailModel;

public final class SongDetailViewModel {
    public final String tag = SongDetailViewModel.class.getSimpleName();
    public MutableLiveData<Resource<SongDetailModel>> songDetail = new MutableLiveData<>();
}
