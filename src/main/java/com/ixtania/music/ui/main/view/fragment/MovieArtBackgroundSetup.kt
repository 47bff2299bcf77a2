/*
 * Sets the movie fragment's art image as the background of its movieDetailroot view, layered
 * between a solid home_bg_color and a gradient. It first checks that the fragment is attached, has
 * a usable artImageUrl and still has that view. One ioScope coroutine downloads and decodes the
 * image, and a second one awaits it and builds the layers. When applyBackground is true, it stores
 * bitmapSize and artBackground on the fragment and posts the size and the background to mainScope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

class MovieArtBackgroundSetup(
    private val movieFragment: MovieV1Fragment,
    private val applyBackground: Boolean
) {
    /**
     * Returns as soon as both coroutines are started, so artBackground and the view background are
     * not yet set when this returns. Exceptions in the checks or the setup are swallowed.
     */
    suspend fun setArtImageBg() {
        try {
            if (!movieFragment.isAdded || movieFragment.context == null) {
                return
            }
            // If any check fails, nothing is downloaded and the existing background stays.
            if (movieFragment.artImageUrl != null && !TextUtils.isEmpty(movieFragment.artImageUrl) && URLUtil.isValidUrl(
                    movieFragment.artImageUrl
                ) &&
                movieFragment.view?.findViewById<RelativeLayout>(R.id.movieDetailroot) != null
            ) {
                // Both drawables are built here, before the coroutines start, while the attached
                // fragment still has resources and a context.
                @SuppressLint("ResourceAsColor") val colorDrawable =
                    ColorDrawable(
                        movieFragment.resources.getColor(R.color.home_bg_color)
                    )
                val gradientDrawable =
                    ContextCompat.getDrawable(
                        movieFragment.requireContext(),
                        R.drawable.audio_player_gradient_drawable
                    )
                // An IOException from the stream gives null, and so does data decodeStream cannot
                // read. A null result makes the let below skip, leaving the background unchanged.
                val downloadTask = movieFragment.ioScope.async {
                    val url = URL(movieFragment.artImageUrl)
                    try {
                        url.openStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: IOException) {
                        null
                    }
                }

                // This waits on ioScope and builds the layers there. The bitmap size and the
                // background are posted to mainScope.
                movieFragment.ioScope.launch {
                    try {
                        downloadTask.await()?.let { bitmap ->
                            val top =
                                BitmapDrawable(
                                    movieFragment.resources,
                                    bitmap
                                )
                            // With applyBackground false, the image is still downloaded and
                            // decoded but nothing is stored or applied.
                            if (applyBackground) {
                                if (movieFragment.isAdded && movieFragment.context != null) {
                                    movieFragment.bitmapSize =
                                        CommonUtils.getBitmapSize(bitmap)
                                    // This block reads movieFragment.bitmapSize when it runs on
                                    // the main thread, not at the moment it was posted.
                                    movieFragment.mainScope.launch {
                                        if (movieFragment.context != null) {
                                            CommonUtils.logDebugMessage(
                                                "MovieLifecycle",
                                                "setArtImageBg--" + movieFragment.bitmapSize
                                            )
                                            movieFragment.applyBitmapSize(movieFragment.bitmapSize)
                                        }
                                    }
                                }
                                // LayerDrawable draws its first item at the bottom: the colour,
                                // then the art, then the gradient on top. A null gradient makes
                                // the !! throw, which the catch below swallows, so no background
                                // is set.
                                val mediaPlayerBg: LayerDrawable =
                                    LayerDrawable(
                                        arrayOf<Drawable?>(
                                            colorDrawable,
                                            top,
                                            gradientDrawable!!
                                        )
                                    )
                                // This is assigned before the post, so it is kept even if the view
                                // is gone when the main block runs.
                                movieFragment.artBackground = mediaPlayerBg
                                // Views may only be changed on the main thread, so setBackground
                                // runs on mainScope.
                                movieFragment.mainScope.launch {
                                    // The view is looked up again because it may have been
                                    // destroyed since the check above. A null view skips the
                                    // change.
                                    movieFragment.view?.findViewById<RelativeLayout>(R.id.movieDetailroot)?.let {
                                        it.setBackground(mediaPlayerBg)
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }
}
