/*
 * Shows playlist rows in the row_all_library layout: the title and subtitle appear only when they
 * are non-empty, and the image is loaded with a gradient placeholder. The entry whose id is "5001"
 * instead hides its subtitle and shows an add icon on a delete-button background. Every row's tap
 * is passed to SwitchClickListener2 with kind 2 and the row position, and each position gets its
 * own view type.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PlaylistAdapter2(
    val context: Context,
    val list: ArrayList<PlaylistRespModel.Data>,
    val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistViewHolder?)?.let { holder ->
            val data = list.get(position)
            CommonUtils.logDebugMessage("Adapter", "data:-->$data")

            // `let` runs even for a null title, and TextUtils.isEmpty treats null as empty, so a
            // missing title hides the view.
            data?.data?.title.let { title ->
                if (!TextUtils.isEmpty(title)) {
                    holder.titleView.text = title
                    holder.titleView.visibility = View.VISIBLE
                } else {
                    holder.titleView.visibility = View.GONE
                }
            }

            val id = data?.data?.id
            // A missing id makes the `!!` throw NullPointerException; the match on "5001" ignores
            // case.
            if (id?.equals("5001", ignoreCase = true)!!) {
                /*Visibility of sub title gone */
                holder.subtitleView.visibility = View.GONE
                holder.iconView?.setBackgroundResource(R.drawable.bottom_dialog_delete_btn_background)
                holder.iconView?.setImageResource(R.drawable.ic_add_white)
            } else {

                data?.data?.subtitle.let { subTitle ->
                    if (!TextUtils.isEmpty(subTitle)) {
                        holder.subtitleView.text = subTitle
                        holder.subtitleView.visibility = View.VISIBLE
                    } else {
                        holder.subtitleView.visibility = View.GONE
                    }
                }

                // The image is loaded only outside the "5001" case, and a missing image URL makes
                // the `!!` throw.
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    holder.iconView,
                    data?.data?.image!!
                )
            }
            // The position is fixed at bind time, so a row that moves without being rebound
            // reports its old position.
            holder.container.setOnClickListener(SwitchClickListener2(position,2,this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistViewHolder(
            AppUtils.inflateView(
                context,
                R.layout.row_all_library,
                parent,
                false,
                "from(ctx).inflate(R.layo\u2026l_library, parent, false)"
            )
        )
    }

    /**
     * Using the position as the view type means RecyclerView never shares a recycled holder
     * between two positions; onCreateViewHolder ignores the type and inflates the same layout for
     * each one.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = position
        return viewType
    }

    class PlaylistViewHolder : RecyclerView.ViewHolder {

        val container: ConstraintLayout
        val iconView: ImageView
        val titleView: TextView
        val subtitleView: TextView

        /**
         * The four views are looked up once here, so binding only sets their contents.
         */
        internal constructor(itemView: View) : super(itemView) {
            titleView = itemView.findViewById(R.id.tvTitle)
            subtitleView = itemView.findViewById(R.id.tvSubTitle)
            iconView = itemView.findViewById(R.id.ivLibraryMusic)
            container = itemView.findViewById(R.id.llMain)
        }

        companion object {
            @JvmField
            val VIEW_TYPE = 0
        }
    }
}
