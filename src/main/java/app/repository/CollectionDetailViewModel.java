/*
 * Holds the collection detail result in one observable Resource field, with the class's simple
 * name as its tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.CollectionDetailModel;

public final class CollectionDetailViewModel {
    public final String tag = CollectionDetailViewModel.class.getSimpleName();
    public MutableLiveData<Resource<CollectionDetailModel>> collectionDetail = new MutableLiveData<>();
}
