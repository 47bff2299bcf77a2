/*
 * Shows a list of login platforms as rows, each with an optional name and image, and reports a row
 * tap to the supplied OnItemClickListener by position. onBindViewHolder fills a
 * LoginPlatformViewHolder and attaches a ClickHandler2 built with the bound position and type 4.
 * That handler's onClick casts its stored adapter back to this class and calls
 * listener.onItemClick, if a listener was given.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.LoginPlatformSequenceModel
import com.ixtania.myplay.activity.R

class LoginPlatformAdapter(
    private val ctx: Context,
    private val loginPlatformSequenceList: ArrayList<LoginPlatformSequenceModel>?,
    val listener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class LoginPlatformViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.tvLoginPlatform)
        val imageView: ImageView = itemView.findViewById(R.id.ivLoginPlatform)
        val container: ConstraintLayout = itemView.findViewById(R.id.clMain)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LoginPlatformViewHolder(
            LayoutInflater.from(ctx).inflate(
                R.layout.row_login_sequence_view,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        holder as LoginPlatformViewHolder

        // A null or empty list, or a position at or past its end, returns before any view is
        // touched.
        if (loginPlatformSequenceList.isNullOrEmpty() || (loginPlatformSequenceList?.size!!) <= position) {
            return
        }
        // Only the first row has no left inset; for example, position 0 gets 0 px and position 3
        // gets dimen_16. Both branches set padding because recycled holders keep earlier values.
        if(position==0) {
            holder.container.setPadding(0,0,0,0)
        }else{
            holder.container.setPadding(ctx.resources.getDimensionPixelSize(R.dimen.dimen_16),0,0,0)
        }

        val item = loginPlatformSequenceList[position]

        // A null or empty name hides the label with GONE, so it takes no space.
        if (!TextUtils.isEmpty(item.name)) {

            holder.nameView.text = item.name
            holder.nameView.visibility = View.VISIBLE
        } else
            holder.nameView.visibility = View.GONE

        item.image?.let { ImageLoaderUtils.loadImage(it,ctx,holder.imageView,"") }


        // A new handler is made on every bind, so it always carries the position this holder was
        // last bound to.
        holder.container.setOnClickListener(ClickHandler2(position, 4, this))
    }

    override fun getItemCount(): Int {
        return loginPlatformSequenceList?.size!!
    }


    private class ClickHandler2(position: Int, type: Int, caller: LoginPlatformAdapter?) :
        View.OnClickListener {

        private val type = type
        private val position: Int
        private val adapter:LoginPlatformAdapter?

        override fun onClick(v: View) {
            when (type) {
                // Type 4 is the only case handled; any other type makes a tap do nothing.
                4 -> {
                    val adapter = adapter as LoginPlatformAdapter
                    if (adapter.listener != null) {
                        adapter.listener.onItemClick(position)
                    }
                }

            }
        }

        init {
            this.position = position
            this.adapter = caller
        }
    }

    interface OnItemClickListener{
        fun onItemClick(position:Int)
    }

}
