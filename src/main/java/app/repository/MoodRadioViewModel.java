/*
 * Holds the mood radio content list and three filter results of one model type, each in its own
 * observable Resource holder, so a value set on one filter holder is not seen by observers of
 * another.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.MoodRadioContentList;
import com.ixtania.music.data.model.MoodRadioFilterModel;

public final class MoodRadioViewModel {
    public final String tag = MoodRadioViewModel.class.getSimpleName();
    public MutableLiveData<Resource<MoodRadioContentList>> moodRadioContent = new MutableLiveData<>();
    public MutableLiveData<Resource<MoodRadioFilterModel>> moodFilters = new MutableLiveData<>();
    public MutableLiveData<Resource<MoodRadioFilterModel>> moodFilterSecond = new MutableLiveData<>();
    public MutableLiveData<Resource<MoodRadioFilterModel>> moodFilterThird = new MutableLiveData<>();
}
