/*
 * Toggles a downloaded audio row's selection between states 1 and 2 on each tap and redraws its
 * check icon to match. It then reports the new state to the owning adapter's onClick listener. The
 * row's model is read through a Ref.ObjectRef, so each tap sees whatever element the ref holds at
 * that moment.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

class DownloadedAudioClickListener(
    private val holder: MovieDownloadAdapter.DownloadedAudioViewHolder,
    private val dataList: Ref.ObjectRef<DownloadedAudio?>,
    private val owner: MovieDownloadAdapter,
    position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The overlay is made visible on every tap, whatever the state, and nothing here hides it
        // again.
        holder.selectionOverlay?.apply {
            visibility = View.VISIBLE
        }

        // State 1 becomes 2 with a white icon, and state 2 becomes 1 with a half-opacity white
        // icon. Any other value is left unchanged but is still reported.
        if (dataList.element?.isSelected== 1) {
            dataList.element?.isSelected = 2
            val iconSizePixels = owner.context.resources.getDimensionPixelSize(R.dimen.font_20)

            holder.checkIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(
                    owner.context,
                    R.string.icon_success,
                    R.color.colorWhite,
                    iconSizePixels.toFloat()
                )
            )
        } else if (dataList.element?.isSelected?: 0 == 2) {
            // The elvis binds before ==, so a null element or null state counts as 0 and matches
            // neither branch.
            dataList.element?.isSelected = 1
            val iconSizePixels = owner.context.resources.getDimensionPixelSize(R.dimen.font_20)

            holder.checkIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(
                    owner.context,
                    R.string.icon_success,
                    R.color.half_opacity_white_color,
                    iconSizePixels.toFloat()
                )
            )
        }

        // The element must be non-null here, because both arguments unwrap it with !!.
        owner.onClick?.onSelectionChanged(dataList.element!!, dataList.element!!.isSelected)
    }

}
