/*
 * Exposes the shorts data model through one observable Resource field, with the class's simple
 * name as tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel;

public final class ShortsViewModel {
    public MutableLiveData<Resource<ShortsDataModel>> shorts = new MutableLiveData<>();
    public final String tag = ShortsViewModel.class.getSimpleName();
}
