package presenter

import repository.TracksRepository
import tracks.TracksPresenter
import tracks.TracksView

/** The player side of a page ([view]) over the shared [repository]; [destroy] lets the page go. */
class TracksPresenterImpl(private val repository: TracksRepository, private var view: TracksView?) : TracksPresenter {
    override fun play(index: Int) {
        view?.startTrackPlayback(index, com.ixtania.music.ui.base.BaseActivity.trackList, 0L)
    }

    override fun destroy() {
        view = null
    }
}
