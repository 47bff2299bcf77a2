/*
 * Exposes the more-bucket data as one observable Resource field, with the class's simple name as
 * its tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.MoreBucketDataModel;

public final class MoreBucketViewModel {
    public MutableLiveData<Resource<MoreBucketDataModel>> moreBucket = new MutableLiveData<>();
    public final String tag = MoreBucketViewModel.class.getSimpleName();
}
