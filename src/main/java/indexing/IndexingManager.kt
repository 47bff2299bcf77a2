package indexing

import java.util.Timer
import java.util.TimerTask

/** The Facebook SDK's view indexing: its timer runs the indexing task, a pending task waits. */
class IndexingManager {
    var timer: Timer? = null
    var pendingTask: TimerTask? = null

    companion object {
        const val TAG = "ViewIndexer"
    }
}
