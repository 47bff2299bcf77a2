/*
 * Exposes a language response model through one observable Resource field named items, with a
 * class-name tag.
 */
package app.repository;

import app.home.model.LangRespModel;
import app.state.Resource;
import androidx.lifecycle.MutableLiveData;

public final class ItemViewModel {
    public MutableLiveData<Resource<LangRespModel>> items = new MutableLiveData<>();
    public final String tag = ItemViewModel.class.getSimpleName();
}
