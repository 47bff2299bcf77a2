/*
 * Starts mood, genre, language and filtered-song fetches, and returns for each the LiveData its
 * repository exposes. Every method builds its own MoodRadioViewModel, hands a fetch step built
 * with it to js.e_2.b along with an IO scope, and returns one field of that repository. The return
 * type is MutableLiveData<*>, so callers must cast to the element type they expect.
 */
package app.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FilteredSongsFetch
import app.repository.GenresFetch
import app.repository.LanguagesFetch
import app.repository.MoodRadioViewModel
import app.repository.MoodsFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MusicFilterViewModel : ViewModel() {

    /**
     * Moods are read from moodFilters, genres from moodFilterSecond, languages from
     * moodRadioContent, and filtered songs from moodFilterThird. Observing the wrong field gets no
     * data.
     */
    fun fetchMoods(context: FragmentActivity): MutableLiveData<*> {
        val repository = MoodRadioViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, MoodsFetch(repository,context, null),3)
        return repository.moodFilters
    }

    fun fetchGenres( context: FragmentActivity): MutableLiveData<*> {
        val repository = MoodRadioViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, GenresFetch(repository,context, null),3)
        return repository.moodFilterSecond

    }

    fun fetchLanguages(context: FragmentActivity): MutableLiveData<*> {
        val repository = MoodRadioViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, LanguagesFetch(repository,context, null),3)
        return repository.moodRadioContent
    }

    /**
     * The year, language, era and tempo filters go straight into FilteredSongsFetch; the fixed 0
     * and 20 are passed as they stand.
     */
    fun fetchFilteredSongs(context: FragmentActivity,year: Int, language: String, era: String, tempo: String): MutableLiveData<*> {
        val repository = MoodRadioViewModel()
        js.e_2.b(CoroutineScope(Dispatchers.IO), null, FilteredSongsFetch(year, 0, 20, language, era, tempo, repository,context, null),3)
        return repository.moodFilterThird
    }
}
