/*
 * Holds four observable Resource results for search: recommendations, suggestions, and two holders
 * of the same search response type, searchPage and searchResults, kept apart so a value set on one
 * is not seen by observers of the other.
 */
package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.SearchRecommendationModel;
import com.ixtania.music.data.model.SearchRespModel;
import com.ixtania.music.data.model.SuggestionRespModel;

public final class SearchViewModel {
    public final String tag = SearchViewModel.class.getSimpleName();
    public MutableLiveData<Resource<SearchRecommendationModel>> recommendations;
    public MutableLiveData<Resource<SearchRespModel>> searchPage;
    public MutableLiveData<Resource<SearchRespModel>> searchResults;
    public MutableLiveData<Resource<SuggestionRespModel>> suggestions;

    {
        this.recommendations = new MutableLiveData<>();
        this.searchResults = new MutableLiveData<>();
        this.searchPage = new MutableLiveData<>();
        this.suggestions = new MutableLiveData<>();
    }
}
