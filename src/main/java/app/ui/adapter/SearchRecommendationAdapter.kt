/*
 * Binds search recommendation entries to rows of one layout and shows one of three image areas per
 * row, sized for a two-column grid. onCreateViewHolder inflates the row and stores a width in
 * screenWidth, which onBindViewHolder reads later, so a holder is created before it is bound. For
 * each position, onBindViewHolder reads the item's data type as a string and picks a branch by
 * testing it against CommonUtils checks in a fixed order. That branch sets the visibilities, width
 * and height and loads the image through ImageLoaderUtils. Taps on the row container go to the
 * RowClickListener given to the constructor.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.SearchRecommendationModel
import com.ixtania.music.utils.CommonUtils
import de.hdodenhof.circleimageview.CircleImageView
import com.ixtania.myplay.activity.R

class SearchRecommendationAdapter(
    val context: Context,
    val searchItem: RowClickListener,
    rowList: SearchRecommendationModel
) : RecyclerView.Adapter<SearchRecommendationAdapter.SearchRowViewHolder>() {

    /**
     * Nullable copy of the constructor list. getItemCount forces it non-null, while
     * onBindViewHolder reads it with a safe call, so a missing item turns type into null.
     */
    var items: SearchRecommendationModel? = rowList
    /**
     * Filled in onCreateViewHolder and read by every bind. It stays 0 until the first holder is
     * created.
     */
    var screenWidth = 0
    /**
     * These sizing fields are overwritten on every bind, so after a pass they hold the values of
     * the last bound row, not of any particular position.
     */
    var spacing: Double = 0.0
    var spanCount: Double = 0.0
    var itemWidth: Double = 0.0
    var itemHeight: Double = 0.0

    /**
     * Throws if items is null. Otherwise this count bounds the positions passed to
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = items!!.size
    /**
     * Implemented by the object passed as searchItem. It receives the bound item, which may be
     * null, and the position it was bound at.
     */
    interface RowClickListener {
        fun onItemClick(
            searchData: SearchRecommendationModel.SearchRecommendationModelItem?,
            position: Int
        )
    }

    /**
     * Every branch sets all three image visibilities, and the top margin is set on every bind,
     * because RecyclerView reuses holders and a recycled row would otherwise keep the look of its
     * previous item.
     */
    override fun onBindViewHolder(holder: SearchRowViewHolder, position: Int) {
        var layoutPadding: Double
        var horizontalIntent: Double
        var imagHt: Double
        var imgWidth1: Double
        val item = items?.get(position)
        // To hide space between the items
        if (position == 0 || position == 1) {
            setTopMargin(holder.container, 0)
        } else {
            // Margins are written for every position, not only the first two, so a holder recycled
            // from a later position into position 0 loses its old dimen_10 margin.
            setTopMargin(holder.container, context.resources.getDimensionPixelSize(R.dimen.dimen_10))
        }

        // Null when the item, its data or its type is null. Otherwise the string form of the type
        // chooses the branch below.
        val type = item?.data?.type?.toString()
        // Branches are tested top to bottom and the first match wins, so a type that satisfies
        // several CommonUtils checks takes the earliest one. The comparison with "0" is reached
        // only when isEmptyOrNull did not match.
        if (CommonUtils.isEmptyOrNull(type)) {
            holder.searchImage.visibility = View.GONE
            holder.artistImage.visibility = View.GONE
            holder.radioLayout.visibility = View.VISIBLE

            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            // Half the screen minus one spacing minus half the side insets. With screenWidth 1080,
            // spacing 30 and insets 54 + 24 = 78, the width is 540 - 30 - 39 = 471 px.
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            val imageRatio: Double = 1.0
            // Multiplying and dividing by the same ratio of 1.0 leaves the height equal to the
            // width, so the tile is square, 471 x 471 in the example above.
            imagHt = (imageRatio * imgWidth1) / imageRatio
            itemHeight = imagHt

            // Both radio views get the same square size, though only radioImage receives an image
            // in this method.
            holder.radioImage.layoutParams.height=itemHeight.toInt()
            holder.radioImage.layoutParams.width=itemWidth.toInt()

            holder.radioImage2.layoutParams.height=itemHeight.toInt()
            holder.radioImage2.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            // TextUtils.isEmpty is true for null as well as for an empty string, so uri is
            // non-null whenever the !! is reached.
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.radioImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.radioImage, "")
            }

        } else if (type == "0"){
            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            val imageRatio: Double = 1.0
            imagHt = (imageRatio * imgWidth1) / imageRatio
            itemHeight = imagHt
            holder.searchImage.visibility = View.GONE
            holder.artistImage.visibility = View.VISIBLE
            holder.radioLayout.visibility = View.GONE

            // Only artistImage is resized here. searchImage and the radio views keep whatever size
            // an earlier bind gave them, but they are hidden.
            holder.artistImage.layoutParams.height=itemHeight.toInt()
            holder.artistImage.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.artistImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.artistImage, "")
            }

        } else if (CommonUtils.isValidUrl(type)) {
            holder.searchImage.visibility = View.VISIBLE
            holder.artistImage.visibility = View.GONE
            holder.radioLayout.visibility = View.GONE

            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            // Tall tile whose height is 1.5 times the width. A width of 471 gives 706.5, which
            // toInt truncates to 706.
            val imageRatio: Double = 3 / 2.0
            imagHt = (imageRatio * imgWidth1)
            itemHeight = imagHt

            // Only searchImage is resized in this branch and the ones after it. The hidden artist
            // and radio views keep their earlier sizes.
            holder.searchImage.layoutParams.height=itemHeight.toInt()
            holder.searchImage.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, "")
            }
        } else if(CommonUtils.isBlankOrNull(type)) {
            holder.searchImage.visibility = View.VISIBLE
            holder.artistImage.visibility = View.GONE
            holder.radioLayout.visibility = View.GONE

            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            // Wide tile at 9/16 of the width. A width of 471 gives 264.9375, and toInt yields 264.
            val imageRatio: Double = 9 / 16.0
            imagHt = (imageRatio * imgWidth1)
            itemHeight = imagHt

            holder.searchImage.layoutParams.height=itemHeight.toInt()
            holder.searchImage.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, "")
            }
        } else if(CommonUtils.isCachedItem(type)) {
            holder.searchImage.visibility = View.VISIBLE
            holder.artistImage.visibility = View.GONE
            holder.radioLayout.visibility = View.GONE

            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            // Height is three quarters of the width. A width of 471 gives 353.25, stored as 353.
            val imageRatio: Double = 3 / 4.0
            imagHt = (imageRatio * imgWidth1)
            itemHeight = imagHt

            holder.searchImage.layoutParams.height=itemHeight.toInt()
            holder.searchImage.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, "")
            }
        }else {
            // Fallback for any type no check above matched. It shows a square searchImage, 471 x
            // 471 in the running example.
            holder.searchImage.visibility = View.VISIBLE
            holder.artistImage.visibility = View.GONE
            holder.radioLayout.visibility = View.GONE

            spacing = (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            layoutPadding =
                if (position == 0 || position == 1) (context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                    .toDouble() else (context.resources.getDimensionPixelSize(R.dimen.dimen_10)).toDouble()
            spanCount = 2.0
            horizontalIntent =
                context.resources.getDimensionPixelSize(R.dimen.dimen_18) + (context.resources.getDimensionPixelSize(R.dimen.dimen_8)).toDouble()
            imgWidth1 =
                (screenWidth / spanCount) - spacing - horizontalIntent / spanCount
            itemWidth = imgWidth1
            val imageRatio: Double = 1.0
            imagHt = (imageRatio * imgWidth1) / imageRatio
            itemHeight = imagHt

            holder.searchImage.layoutParams.height=itemHeight.toInt()
            holder.searchImage.layoutParams.width=itemWidth.toInt()

            val uri = item?.data?.image
            if (!TextUtils.isEmpty(uri)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, uri!!)
            }else{
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.searchImage, "")
            }
        }

        // Set on each bind, replacing the listener from the holder's previous position. The lambda
        // captures item and position as they were at bind time.
        holder.container.setOnClickListener {
            searchItem.onItemClick(item, position)
        }
    }

    // Sets the top margin when the view sits in a layout that supports margins
    private fun setTopMargin(view: View, top: Int) {
        // Only margin-capable layout params have a topMargin, so views with other params are left
        // unchanged. requestLayout makes the new margin take effect on the next layout pass.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = top
            view.requestLayout()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRowViewHolder {
        // screenWidth is filled here before any bind reads it, and it is refreshed each time a new
        // holder is created.
        screenWidth = CommonUtils.getStatusBarHeight(context)
        CommonUtils.getBatteryLevel(context)
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row to parent itself. Passing parent
        // still lets the row's layout params be built for that parent.
        val view = inflater.inflate(R.layout.search_recommended_row_view, parent, false)
        return SearchRowViewHolder(view)
    }
    /**
     * Looks up the row's views once per holder, so each bind reuses them. Layout params set on
     * these views persist across binds until a later bind overwrites them.
     */
    inner class SearchRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val searchImage: ImageView = itemView.findViewById(R.id.ivSearch)
        val container = itemView.findViewById<ConstraintLayout>(R.id.clMain)
        val radioLayout = itemView.findViewById<RelativeLayout>(R.id.rlRadio)
        val radioImage = itemView.findViewById<CircleImageView>(R.id.ivRadioImage)
        val radioImage2 = itemView.findViewById<ImageView>(R.id.ivRadioImage2)
        val artistImage = itemView.findViewById<CircleImageView>(R.id.ivArtistImage)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
        }
    }
}
