/*
 * Handles a tap on a stream quality row in three cases, checked in order. HD or Dolby with no
 * profile config, or with a config whose HD flag is 0, opens the subscription dialog and reports
 * the position with true. HD or Dolby that the item itself does not enable is ignored. Any other
 * tap deselects every quality, selects this one, logs the change, reports false and redraws the
 * list.
 */
package app.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import app.util2.AdUnitProvider
import com.ixtania.music.data.model.MusicPlaybackSettingStreamQualityModel
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.utils.CommonUtils

class StreamQualityClickListener(
    private val holder: UserSubscriptionModel.Data.ProfileAppConfig?,
    private val currentItem: MusicPlaybackSettingStreamQualityModel,
    private val adapter: PlaybackQualityAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The first matching case wins, so a locked HD item whose isDolbyOrHDEnable is false still
        // opens the dialog rather than being ignored.
        when {
            // 1) HD/Dolby need a config that allows HD quality
            (holder == null &&
                    currentItem.id == Quality.HD.id)
                || (holder?.getHd_quality() == 0
                    && currentItem.id == Quality.HD.id)
                || (holder == null
                    && currentItem.id == Quality.DOLBY.id)
                || (holder?.getHd_quality() == 0
                    && currentItem.id == Quality.DOLBY.id) -> {
                // show subscription plans
                AdUnitProvider.userRegion = "Quality Setting"
                CommonUtils.showSubscriptionDialogDefault(
                    adapter.context,
                    PlanNames.SVOD.name,
                    "",
                    true,
                    null,
                    "",
                    null,
                    "drawer_streaming_quality"
                )
                // true here and false in the last case let the listener tell a dialog-opening tap
                // from an actual selection.
                adapter.listener?.onQualitySelected(position, true)
                return
            }
        
            // 2) HD/Dolby not enabled for this item: ignore the click
            !currentItem.isDolbyOrHDEnable &&
                    (currentItem.id == Quality.HD.id ||
                            currentItem.id == Quality.DOLBY.id) -> {
                return
            }
        
            // 3) Otherwise mark selected, log change, and fire callback with flag=false
            else -> {
                // unselect all, then select this one
                for (i in 0 until adapter.qualities?.size!!) {
                    // A null qualities makes the size!! above throw; every entry is cleared, e.g.
                    // tapping one of 4 clears all 4 before currentItem is set.
                    adapter.qualities?.get(i)?.selected = false
                }
                CommonUtils.logQualityChange(
                    adapter.qualityAction,
                    currentItem.id,
                    currentItem.title
                )
                // Set after the clearing loop, since the loop would otherwise clear it again
                // whenever currentItem is in qualities.
                currentItem.selected = true
                adapter.listener?.onQualitySelected(position, false)
        
                // Posting to the main looper runs the redraw after this click handler returns
                // rather than inside it.
                Handler(Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
        
                return
            }
        }
    }
}
