package tracks

/** A page's player side (presenter.TracksPresenterImpl); released when the page goes. */
interface TracksPresenter {
    fun destroy()

    /** Starts the player on the queue the page handed to BaseActivity, at [index]. */
    fun play(index: Int)
}
