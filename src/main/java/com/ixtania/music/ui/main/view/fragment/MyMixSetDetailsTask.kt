/*
 * Fills the header of a mix detail screen from a playlist model. It reveals the detail block and
 * the art, loads the head image, then sets the title, subtitle and item-count text. The image
 * comes from the fragment's own dynamicPlaylist, while the texts come from the model passed in, so
 * the two may differ. Whether there is an image also picks which coroutine runs next: a
 * background-art one on scope, or a toolbar-colour one on uiScope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import app.util2.ImageLoaderUtils

class MyMixSetDetailsTask(
    val model: PlaylistDynamicModel?,
    val fragment: MyMixDetailFragment
) {

    @SuppressLint("SetTextI18n")
    fun run() {
        // Nothing runs once the fragment has no context, so a detached fragment is left untouched.
        if (fragment.context != null) {
            val binding = fragment.view
            binding?.findViewById<LinearLayoutCompat>(R.id.llDetails2)?.visibility = View.VISIBLE
            binding?.findViewById<View>(R.id.centerDivider)?.visibility = View.GONE
            binding?.findViewById<ShapeableImageView>(R.id.albumAlbumArtImageView)?.visibility = View.VISIBLE

            val dynamicPlaylist = fragment.dynamicPlaylist
            // contentTitle stores the head image address rather than a title, and it decides the
            // branch below.
            fragment.contentTitle = dynamicPlaylist?.data?.head?.data?.image
            fragment.dynamicPlaylist?.data?.head?.data?.type

            if (!TextUtils.isEmpty(fragment.contentTitle)) {
                // Both branches assert that the art view exists, so a missing view throws.
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    fragment.requireContext(),
                    binding?.findViewById<ShapeableImageView>(R.id.albumAlbumArtImageView)!!,
                    fragment.contentTitle!!
                )
                fragment.scope.launch {
                    fragment.ArtImageBgCoroutine2(true)
                }
            } else {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    fragment.requireContext(),
                    binding?.findViewById<ShapeableImageView>(R.id.albumAlbumArtImageView)!!,
                    ""
                )
                // With no image, the art view gets an empty source and the toolbar colour is
                // computed instead.
                fragment.uiScope.launch {
                    MyMixToolbarColorCoroutine(fragment).invokeSuspend()
                }
            }

            // A null or empty title hides the title view rather than leaving old text in it.
            if (model?.data?.head?.data?.title == null ||
                TextUtils.isEmpty(model?.data?.head?.data?.title)
            ) {
                binding?.findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
            } else {
                binding?.findViewById<TextView>(R.id.tvTitle)?.text =
                    model?.data?.head?.data?.title
                binding?.findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(model?.data?.head?.data?.misc?.vendor)) {
                // The subtitle is the playlist label, a space, then the vendor; an empty vendor
                // hides the view.
                binding?.findViewById<TextView>(R.id.tvSubTitle)?.text =
                    fragment.getString(R.string.playlist_str_2) + " " +
                            model?.data?.head?.data?.misc?.vendor
                binding?.findViewById<TextView>(R.id.tvSubTitle)?.visibility = View.VISIBLE
            } else {
                binding?.findViewById<TextView>(R.id.tvSubTitle)?.visibility = View.GONE
            }

            // The item count line is set whenever misc exists; without items only the label shows;
            // the read-more view is hidden only in this branch.
            if (model?.data?.head?.data?.misc != null) {
                // For items 12 the text is "12 " followed by the label. When misc is null, this
                // view and tvReadMore keep their current state.
                binding?.findViewById<TextView>(R.id.tvSubTitle2)?.text =
                    "" + (model.data?.head?.data?.misc?.items?.let { "$it " } ?: "") +
                            fragment.getString(R.string.library_playlist_str_8)
                binding?.findViewById<ShowMoreTextView>(R.id.tvReadMore)?.visibility = View.GONE
            }
        }
    }
}
