package app.ui.adapter

import android.view.View
import com.ixtania.music.ui.base.BaseFragment
import app.ui.adapter.PlaylistAdapter as VideoWatchlistAdapter

/**
 * Click listener shared by several adapters; [kind] selects which host and callback are used.
 *
 * @param position adapter position captured at bindView
 * @param kind which listener cast to apply
 */
class ActionClickListener6(private val position: Int, private val kind: Int,
                                private val host: Any) : View.OnClickListener {
    /**
     * Position is captured at bind, so a click after items are inserted or removed can point at
     * the wrong item.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val l = (host as BannerAdapter).listener
                l?.onItemClick(position, false) }
            1 -> { val o = host as Itype50PagerAdapter
                if (o.listener != null) {
                    val id = o.rowsItem.items?.get(position)?.data?.primaryCta?.id
                    val cb = o.listener
                    // These three CTA ids set the shared static BaseFragment.isPrimaryCtaAction
                    // before the callback; any other id, or a null, clears it. The flag is global,
                    // so the last click wins.
                    when (id) {
                        "Subscribe Now", "Watch Now", "Play Now" -> {
                            BaseFragment.isPrimaryCtaAction = true
                            cb?.onItemClick(position)
                        }
                        else -> {
                            BaseFragment.isPrimaryCtaAction = false
                            cb?.onItemClick(position)
                        }
                    }
                }
            }
            else -> { val l = (host as VideoWatchlistAdapter).listener
                l?.onItemClick(position) }
        }
    }
}
