package app.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a paged list is scrolled down to its end, unless a page is loading or the
 * last one has come. Its users name the three parts in one of two ways (isLast, isLoadingState,
 * loadMoreItems or isLastPage(), isLoading(), onLoadMore()); each form answers for the other.
 */
abstract class EndlessRecyclerScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    open val isLast: Boolean
        get() {
            return isLastPage()
        }

    open val isLoadingState: Boolean
        get() {
            return isLoading()
        }

    open fun isLastPage(): Boolean {
        return isLast
    }

    open fun isLoading(): Boolean {
        return isLoadingState
    }

    open fun loadMoreItems() {
        onLoadMore()
    }

    open fun onLoadMore() {
        loadMoreItems()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val first = layoutManager.findFirstVisibleItemPosition()
        if (dy > 0 && !isLoadingState && !isLast && first >= 0 && first + layoutManager.childCount >= layoutManager.itemCount) {
            loadMoreItems()
        }
    }
}
