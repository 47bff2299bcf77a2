/*
 * Shows a list of stream quality options. The Dolby row shows an icon layout in place of its text
 * title. HD and Dolby rows can show a check icon, depending on the profile config, and are dimmed
 * when not enabled. A marker shows the selected row. Taps are passed to a
 * StreamQualityClickListener that receives the profile, the row model, this adapter and the
 * position.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowItemBinding
import app.util2.hide
import app.util2.show
import com.ixtania.music.data.model.MusicPlaybackSettingStreamQualityModel
import com.ixtania.music.data.model.Quality
import com.ixtania.music.data.model.QualityAction
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PlaybackQualityAdapter(
    val context: Context,
    val qualities: ArrayList<MusicPlaybackSettingStreamQualityModel>?,
    val listener: QualitySelectionListener?,
    val qualityAction: QualityAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface QualitySelectionListener {
        fun onQualitySelected(position: Int, isEnabled: Boolean)
    }

    class QualityViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Throws if qualities is null.
     */
    override fun getItemCount(): Int = qualities?.size!!

    /**
     * Each position is its own view type, so a holder is only ever rebound at the same position.
     * This keeps per-row changes, such as a hidden separator, from appearing on other rows.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        val binding: RowItemBinding = DataBindingUtil.inflate(
            (LayoutInflater.from(parent.context)),
            R.layout.row_select_music_playback_quality,
            parent,
            false
        )
        return QualityViewHolder(binding)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quality = qualities?.get(position)
        val holder = holder as QualityViewHolder
        CommonUtils.logDebugMessage("PrintingList", "List" + quality?.isSelected)
        val profile = CommonUtils.getProfileAppConfig(context)




        if (!TextUtils.isEmpty(quality?.title)) {

            // The Dolby row shows itemLayout and leftIcon in place of the text title. Other rows
            // with a title do the reverse.
            if (quality?.id == Quality.DOLBY.id) {
                holder.binding.itemLayout.show()
                holder.binding.leftIcon.show()
                holder.binding.titleView.hide()
            }else{

                holder.binding.titleView.text = quality?.title
                holder.binding.titleView.show()
                holder.binding.leftIcon.hide()
                holder.binding.itemLayout.hide()
            }

        } else {
            holder.binding.titleView.visibility = View.GONE
        }

       // Since && binds tighter than ||, the check icon is shown only for HD or Dolby rows when
       // there is no profile config or its hd_quality is 0. For example, an HD row with hd_quality
       // 1 hides it.
       if(profile==null && quality?.id==Quality.HD.id || profile?.hd_quality==0 && quality?.id==Quality.HD.id || profile==null && quality?.id==Quality.DOLBY.id || profile?.hd_quality==0 && quality?.id==Quality.DOLBY.id){
           if (quality!!.id == Quality.DOLBY.id || quality.id == Quality.HD.id) {
               holder.binding.checkIcon.show()
           } else {
               holder.binding.checkIcon.hide()
           }
       }else{
           holder.binding.checkIcon.hide()
       }


        // Throws if the row model or its isSelected value is null. INVISIBLE keeps the icon's
        // space in the layout, whereas GONE would remove it.
        if (quality?.isSelected!!) {
            holder.binding.rightIcon.visibility = View.VISIBLE
        } else {
            holder.binding.rightIcon.visibility = View.INVISIBLE

        }


        // For HD and Dolby rows, isDolbyOrHDEnable chooses full opacity or 0.4. The disabled
        // branch leaves contentLayout's alpha untouched.
        if (quality!!.id == Quality.DOLBY.id || quality.id == Quality.HD.id) {

            if (quality.isDolbyOrHDEnable) {

                holder.binding.contentLayout.alpha = 1f
                holder.binding.titleView.alpha = 1f
                holder.binding.itemLayout.alpha = 1f
            } else {
                holder.binding.titleView.alpha =0.4f
                holder.binding.itemLayout.alpha =0.4f
            }
        }

        if (!qualities.isNullOrEmpty()) {
            if (position == qualities.size - 1) {
                holder.binding.separatorView.hide()
            }
        }

        // Tap handling is delegated to StreamQualityClickListener with the profile, the row model,
        // this adapter and the bound position.
        holder.binding.contentLayout.setOnClickListener(
            StreamQualityClickListener(
                    profile,
                    quality,
                  this,position)
        )

    }
}
