/*
 * Dispatches a row click to one of five adapter types, picked by an integer code, and calls that
 * adapter's listener with the stored position. For the pager code it reads the row's primary CTA
 * id to choose between row playback and a subscription dialog.
 */
package app.ui.adapter

import android.view.View
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils

class ClickHandler(
    private val position: Int,
    private val clickType: Int,
    private val target: Any
) : View.OnClickListener {

    // clickType tells which adapter the target is
    override fun onClick(view: View?) {
        // Codes 0 to 3 cast to the Episode, AudioBookDetail, TrackRow and Itype50Pager adapters,
        // and any other value casts to LoginPlatformAdapter; a target of the wrong type throws
        // ClassCastException.
        when (clickType) {
            0 -> {
                (target as EpisodeAdapter).let {
                    it.listener?.onActionClick(null, position)
                }
            }

            1 -> {
                (target as AudioBookDetailAdapter).let {
                    it.listener?.onItemToggled(position, false, false)
                }
            }

            2 -> {
                (target as TrackRowAdapter).let {
                    // This differs from code 1 only in the last argument passed to onItemToggled.
                    it.listener?.onItemToggled(position, false, true)
                }
            }

            3 -> {
                (target as Itype50PagerAdapter).let {
                    if (it.listener != null) {
                        // A null items list, item, data or CTA gives a null id, which falls
                        // through to the else branch; a position past the list's end throws
                        // instead.
                        val ctaText = it.rowsItem.items
                            ?.get(position)?.data?.primaryCta?.id

                        when (ctaText) {

                            "Play Now", "Watch Now" -> {
                                // The static flag is set before onRowAction runs so the listener
                                // can read it.
                                BaseFragment.isPlayClicked = true
                                it.listener?.onRowAction(position)
                            }

                            "Subscribe Now" -> {
                                // The screen name is set before the dialog opens so the dialog
                                // runs with it in place.
                                AdUnitProvider.currentScreenName = "Home Screen"
                                CommonUtils.showSubscriptionDialogDefault(
                                    it.context, PlanNames.SVOD.name, "", true,
                                    null,
                                    "",
                                    null,
                                    "nudge_home_header_banner",
                                    "banner"
                                )
                            }

                            else -> {
                                // Any other CTA id resets the flag, so an earlier play click does
                                // not carry over to this action.
                                BaseFragment.isPlayClicked = false
                                it.listener?.onRowAction(position)
                            }
                        }
                    }
                }
            }


             else -> {
                (target as LoginPlatformAdapter).let {
                    it.listener?.onItemClick(position)
                }
            }
        }
    }
}
