package tracks

/** A page's player side (presenter.TracksPresenterImpl); released when the page goes. */
interface TracksPresenter {
    fun destroy()
}
