package runnable

import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.ui.main.view.fragment.shorts.resetTransitionFlag
import kotlinx.coroutines.launch

/**
 * A step of the shorts list, posted on its handler; [kind] names the step. Kind 18 comes last in
 * the nudge after a trailer ends (ShortsClickHandler kind 9, DeferredActionRunnable,
 * ShortsDelayedPostFunction): the list moves on to the short after the trailer, which starts from
 * its beginning once the list settles there (ShortsScrollListener plays the short it settles on).
 * The merged dispatcher app.dispatch3.RunnableDispatcher holds the same step as its kind 18.
 */
class ShortsFragmentRunnable(private val fragment: ShortsFragment, private val kind: Int) : Runnable {

    override fun run() {
        // The list's steps are dropped once the fragment is detached, as its click events are.
        if (!fragment.isAdded) return
        when (kind) {
            18 -> {
                ShortsFragment.isFirstLoad = false
                val list = fragment.shortsList
                list.firstOrNull()?.data?.prePlayer?.pause()
                fragment.fragmentScope.launch { fragment.resetTransitionFlag() }
                fragment.binding.rvShorts.scrollToPosition(1)
                list.getOrNull(1)?.data?.prePlayer?.seekTo(0L)
                // Redraws position 1 so the new current item shows its state.
                fragment.rvAdapter.notifyItemChanged(1)
            }
        }
    }
}
