/*
 * Starts a game-list fetch for one id and returns the LiveData that the fetch is given to report
 * into.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.GameDetailFetch
import app.repository.GamelistViewModel as GamelistRepository
import app.state.Resource
import com.ixtania.music.data.model.GamelistModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class GamelistViewModel : ViewModel() {

    fun fetchGamelist(context: Context, id: String): MutableLiveData<Resource<GamelistModel?>?> {
        // A new repository per call, so each caller gets its own games LiveData rather than a
        // shared one.
        val repository: GamelistRepository = GamelistRepository()
        js.e_2.a(CoroutineScope(Dispatchers.IO)) { GameDetailFetch(id, repository, context).fetch() }
        return repository.games
    }
}
