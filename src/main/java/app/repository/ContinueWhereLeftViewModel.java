/*
 * Keeps two separate observable Resource holders of the same model type; both are final, so each
 * holder is created once and never replaced.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.ContinueWhereLeftModel;

public final class ContinueWhereLeftViewModel {
    public final MutableLiveData<Resource<ContinueWhereLeftModel>> continueWhereLeft = new MutableLiveData<>();
    public final MutableLiveData<Resource<ContinueWhereLeftModel>> continueWhereLeftAlt = new MutableLiveData<>();
    public final String tag = ContinueWhereLeftViewModel.class.getSimpleName();

    /** The stream details' answers (the fetch posts them to {@link #continueWhereLeftAlt}). */
    public MutableLiveData<Resource<ContinueWhereLeftModel>> getContinueWhereLeftData() {
        // Returns the alt holder, not continueWhereLeft, so observers reached through this getter
        // see only values set on continueWhereLeftAlt.
        return continueWhereLeftAlt;
    }
}
