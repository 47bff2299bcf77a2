package app.tasks

import androidx.lifecycle.Observer
import app.state.Resource
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.ui.main.view.fragment.MyPlaylistAddSongCoroutine
import com.ixtania.music.ui.main.view.fragment.MyPlaylistDetailFragment
import kotlinx.coroutines.launch

/**
 * The first commit's observer of several screens' answers, by kind. Kind 23: a recommended song
 * added to the user's playlist (AddSongLambda2): MyPlaylistAddSongCoroutine reports it and takes
 * it out of the recommendations. Its other kind (25, the playlists page's user playlists,
 * UserPlaylistLambda) comes with the file that creates it.
 */
class CallbackDispatcher7(private val target: Any, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val fragment = target as MyPlaylistDetailFragment
        fragment.scope.launch { MyPlaylistAddSongCoroutine(fragment, value as Resource<BaseSuccessRespModel?>?) }
    }
}
