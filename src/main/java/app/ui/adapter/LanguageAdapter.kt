/*
 * Lays out language tiles in a RecyclerView, each sized from a measured width into a 16:9 box,
 * with a picture loaded by Glide and a pick mark. Callers fill listOfLanguage directly and must
 * refresh the adapter themselves, as nothing here notifies it. Taps go through a listener of kind
 * 0 built on each bind. New holders forward a tapped item to onLanguageSelected, and
 * OnSelectionChangedListener can report a pick by position instead.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.model.LangItem
import com.bumptech.glide.Glide
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import android.widget.ImageView

class LanguageAdapter(private val ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; the adapter keeps no copy, so a caller's edits show on the next bind
     * after the caller notifies the adapter.
     */
    var listOfLanguage: ArrayList<LangItem> = arrayListOf()
    var onLanguageSelected : ((LangItem) -> Unit)? = null

    /** The context and the listener told of a language's pick (its position, picked or not), as the row tap reads them. */
    val context: Context get() = ctx
    var listener: OnSelectionChangedListener? = null

    interface OnSelectionChangedListener {
        fun onSelectionChanged(position: Int, isSelected: Boolean)
        /** A tile's pick as ItemClickListener6 (kind 1) tells it: the same as [onSelectionChanged]. */
        fun onItemSelected(position: Int, isSelected: Boolean) = onSelectionChanged(position, isSelected)
    }


    override fun getItemCount(): Int = listOfLanguage.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes only LanguageViewHolder.
        val item = listOfLanguage[position]
        (viewHolder as LanguageViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(ctx, LayoutInflater.from(parent.context).inflate(R.layout.row_language,parent,false)).apply {
            // onLanguageSelected is read at tap time; while it is null a forwarded tap does
            // nothing.
            onItemClick = { languageModel -> onLanguageSelected?.invoke(languageModel) }
        }
    }

    class LanguageViewHolder(private val ctx: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

        var onItemClick : ((LangItem) -> Unit)? = null

        /** The row's pick mark. */
        val imageView: ImageView get() = itemView.findViewById(R.id.imageRadio)
        /** The pick mark under the name ItemClickListener6 (kind 1) reads. */
        val icon: ImageView get() = imageView
        /** The pick mark under the name ActionClickListener7 (kind 1) reads. */
        val selectionImage: ImageView get() = imageView

        companion object {
            /** The tag of a picked tile, read by ItemClickListener6 (kind 1). */
            const val selectedTag = "selected"
        }

        /**
         * These sizing fields live per holder but are all recomputed on every bind, so no value
         * carries over from a tile shown before.
         */
        private var spacing: Double = 0.0
        private var ratio = 0.0


        private var itemWidth: Double = 0.0
        private var itemHeight: Double = 0.0
        private var screenWidth: Int = 0




        @SuppressLint("SetTextI18n")
        fun bind(languageModel: LangItem) {
            spacing =
                ctx.resources.getDimensionPixelSize(R.dimen.dimen_20).toDouble()
            spacing = ctx.resources.getDimensionPixelSize(R.dimen.dimen_20).toDouble()
            ratio = 2.0
            screenWidth = CommonUtils.getStatusBarHeight(ctx)
            // Width split by ratio into columns; height keeps a 16:9 aspect
            itemWidth = (screenWidth / ratio) - (spacing / 2) + (ctx.resources.getDimensionPixelSize(
                R.dimen.dimen_18
            ) / ratio)

            // Example with screenWidth 1080, spacing 40 and dimen_18 at 36 px: itemWidth = 540 −
            // 20 + 18 = 538, so itemHeight = 538 × 9 / 16 = 302.625, which toInt below cuts to
            // 302.
            itemHeight = (itemWidth * 9 / 16)

            // When layoutParams is null the size is skipped without error; requestLayout then asks
            // for a new pass with the new size.
            itemView.layoutParams?.height = itemHeight.toInt()
            itemView.layoutParams?.width = itemWidth.toInt()
            itemView.requestLayout()
            // The picture gets the same size as the tile so it fills it before Glide draws into
            // it.
            itemView.findViewById<ImageView>(R.id.imageMain)?.layoutParams?.height = itemHeight.toInt()
            itemView.findViewById<ImageView>(R.id.imageMain)?.layoutParams?.width = itemWidth.toInt()
            itemView.findViewById<ImageView>(R.id.imageMain)?.requestLayout()
            Glide.with(itemView.context).load(languageModel.image).into(itemView.findViewById<ImageView>(R.id.imageMain))
           // Both branches set visibility because holders are recycled, and a reused tile must not
           // keep another language's mark.
           if(languageModel.isSelected){
            itemView.findViewById<ImageView>(R.id.imageRadio).visibility = View.VISIBLE
           }else{
            itemView.findViewById<ImageView>(R.id.imageRadio).visibility = View.GONE
           }
            // A new listener of kind 0 is built per bind with this holder and the current item, so
            // a reused tile reports the language it shows now.
            itemView.setOnClickListener(MultiClickListener(0, this, languageModel))
        }

    }

}
