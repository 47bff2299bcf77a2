/*
 * Holds two observable Resource results, the user's stories and a story-read post model; this
 * class defines no tag.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.UserStoryModel;
import com.ixtania.music.data.model.UserStoryReadPostModel;

public final class StoryViewModel {
    public MutableLiveData<Resource<UserStoryReadPostModel>> storyRead = new MutableLiveData<>();
    public MutableLiveData<Resource<UserStoryModel>> userStories = new MutableLiveData<>();
}
