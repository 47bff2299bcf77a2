/*
 * Binds rows of a library list with a title, an optional subtitle, a more button shown only in
 * edit mode, and artwork chosen by the row's id. Each fixed id gets a fixed background and icon
 * resource. Any other id loads its own image from a URL or a local file path, and shows the free
 * strip only for id 109 to non-premium users. Both the more button and the whole row report a tap
 * through onClick.onItemClick with that row's model. setMusicPlaylist swaps the list that
 * getItemCount and onBindViewHolder read, but it calls no notify method, so rows redraw only when
 * the caller notifies the adapter.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.utils.CommonUtils
import app.util2.ViewUtils
import app.util2.ImageLoaderUtils
import com.ixtania.myplay.activity.R
import java.io.File

/**
 * isEditMode is fixed at construction, so switching edit mode needs a new adapter.
 */
class LibraryMusicAdapter(
    private val context: Context,
    private var musicPlaylist: ArrayList<LibraryMusicModel>,
    val onClick: OnItemClickListener,
    private val isEditMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Looks up the row_all_library views once per inflated row, so that rebinding a recycled row
     * does no further lookups.
     */
    inner class LibraryMusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val image: ShapeableImageView = itemView.findViewById(R.id.ivLibraryMusic)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.llMain)
        val freeStrip: ImageView = itemView.findViewById(R.id.ivfreeStrips)
        val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
    }

    override fun getItemCount(): Int = musicPlaylist.size

    /** Takes [list] as the rows shown. */
    fun setMusicPlaylist(list: ArrayList<LibraryMusicModel>?) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        musicPlaylist = list ?: ArrayList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val view = holder as LibraryMusicViewHolder

        var musicData = musicPlaylist[position]
        view.title.text = musicData.title
        // isEmpty is true for both null and "", and either one removes the subtitle from the
        // layout.
        if (!TextUtils.isEmpty(musicData.subTitle)) {
            view.subTitle.text = musicData.subTitle
            view.subTitle.visibility = View.VISIBLE
        } else {
            view.subTitle.visibility = View.GONE
        }

        // Both branches set visibility because holders are recycled, so a row must not keep the
        // button state of the item it showed before.
        if (isEditMode){
            ViewUtils.show(view.moreButton)
        }else{
            ViewUtils.hide(view.moreButton)
        }

        Log.e("TAG", "musicData.id : "+musicData.id )
        // The branches are tested in order and the first match wins, so an id listed twice only
        // ever reaches its first branch.
        when{
            musicData.id == "5001"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.ic_create_playlist_add)
                ImageLoaderUtils.loadImage(R.drawable.ic_add_white, context, view.image,"")
            }

            musicData.id == "5006"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.ic_create_playlist_add)
                ImageLoaderUtils.loadImage(R.drawable.ic_my_device_icon, context, view.image,"")
            }

            musicData.id == "5002" || musicData.id == "6002"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_downloading_in_progress)
                ImageLoaderUtils.loadImage(R.drawable.download_img, context, view.image,"")
            }
            musicData.id == "5003"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_downloaded_rectangle)
                ImageLoaderUtils.loadImage(R.drawable.ic_chart_download, context, view.image,"")
            }

            musicData.id == "5004"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_favorite_rectangle)
                ImageLoaderUtils.loadImage(R.drawable.heart, context, view.image,"")
            }

            musicData.id == "5005" || musicData.id == "6003"->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_downloaded_podcast_rectangle)
                ImageLoaderUtils.loadImage(R.drawable.ic_chart_download, context, view.image,"")
            }

            // Only this branch and the next one show the free strip based on premium status. Every
            // other fixed id hides it.
            musicData.id == "5007" || musicData.id == "6006"  ->{

                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_downloaded_rectangle)
                ImageLoaderUtils.loadImage(R.drawable.ic_chart_download, context, view.image,"")
                // A non-premium user sees an image bound from movieRight into the free strip, and
                // a premium user has the strip hidden.
                if(!CommonUtils.isPremiumUser()){
                    CommonUtils.bindPlaceholderImage(context, musicData.movieRight, view.freeStrip, null)
                }else{
                    ViewUtils.hide(view.freeStrip)
                }
            }

            musicData.id == "5008" || musicData.id == "6009"  ->{

                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_downloaded_rectangle_audio_story)
                ImageLoaderUtils.loadImage(R.drawable.ic_chart_download, context, view.image,"")
                if(!CommonUtils.isPremiumUser()){
                    CommonUtils.bindTitledImage(context, musicData.movieRight, view.freeStrip, null)
                }else{
                    ViewUtils.hide(view.freeStrip)
                }
            }

            musicData.id == "6001" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.ic_create_playlist_add)
                ImageLoaderUtils.loadImage(R.drawable.ic_add_podcast, context, view.image,"")
            }

            musicData.id == "6001" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.ic_create_playlist_add)
                ImageLoaderUtils.loadImage(R.drawable.ic_add_podcast, context, view.image,"")
            }

            musicData.id == "8001" ||musicData.id == "101" || musicData.id == "101" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context, R.drawable.image_rectagle_movie)
                ImageLoaderUtils.loadImage(R.drawable.image_movie, context, view.image,"")
            }

            musicData.id == "8002" ||musicData.id == "102" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context,
                    R.drawable.image_rectamgle_tvshow
                )
                ImageLoaderUtils.loadImage(R.drawable.image_tvshow, context, view.image,"")
            }

            musicData.id == "8003" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context,
                    R.drawable.image_rectangle_musicvideo
                )
                ImageLoaderUtils.loadImage(R.drawable.image_musicvideo, context, view.image,"")
            }

            musicData.id == "103" ->{
                ViewUtils.hide(view.freeStrip)
                view.image.background = ContextCompat.getDrawable(context,
                    R.drawable.img_short_videos
                )
                ImageLoaderUtils.loadImage(R.drawable.ic_video, context, view.image,"")
            }

            else ->{
                // Clears any background left by a fixed-id branch when this view was bound to
                // another row.
                view.image.background = null
                if (musicData.image.startsWith("http", false)) {
                    ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder,context, view.image, musicData.image)
                }
                else {
                    // Any value that does not start with "http", including "", is treated as a
                    // local path.
                    val imageFile = File(musicData.image)
                    // When the file is missing the placeholder is shown instead.
                    if (imageFile.exists()) {
                        // decodeFile returns null for a file it cannot decode, and
                        // setImageBitmap(null) then leaves the image empty.
                        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                        view.image.setImageBitmap(bitmap)
                    } else {
                        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, view.image, "")
                    }
                }

                // The id is compared as a number here, so "109" and "0109" both match.
                if (musicData.id.toInt() == 109){
                    if(!CommonUtils.isPremiumUser()){
                        CommonUtils.bindFreeStripImage(context,musicData.movieRight,view.freeStrip)
                    }
                }else{
                    // Hidden for every other id so that a recycled view does not keep a strip from
                    // its earlier row.
                    ViewUtils.hide(view.freeStrip)
                }
            }
        }

        // Forwards the tap to the row so that both the button and the row go through one click
        // path.
        view.moreButton?.setOnClickListener {
            view.mainLayout.performClick()
        }
        // Set again on each bind, so the lambda captures this position's musicData and a recycled
        // view reports its current item.
        view.mainLayout?.setOnClickListener {
            onClick.onItemClick(musicData)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. Inflating against the parent
     * applies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_all_library, parent, false)
        return LibraryMusicViewHolder(itemView)
    }

    /** [onClick] under the name the row click listener (RowClickListener kind 1) reads. */
    val listener: OnItemClickListener get() = onClick

    /**
     * Receives the model of the tapped row, whether the row itself or its more button was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(musicData: LibraryMusicModel)
    }
}
