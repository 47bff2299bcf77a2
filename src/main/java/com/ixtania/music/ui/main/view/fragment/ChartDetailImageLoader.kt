/*
 * Fills the header of ChartDetailFragment according to the fragment's shared headerType value,
 * loading imageUrl into whichever image view that header layout uses. Because it is a suspend
 * function of a CoroutineScope, an instance can be handed straight to launch, which then calls
 * load.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils
import kotlinx.coroutines.launch

internal class ChartDetailImageLoader(
    private val fragment: ChartDetailFragment,
    private val imageUrl: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    fun load() {
        // For 1 and 2 the image goes to different view ids with the same placeholder. Any other
        // value ignores imageUrl and starts ToolbarCoroutine in fragmentScope instead.
        when (ChartDetailFragment.headerType) {
            1 -> {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder, fragment.requireContext(),
                    fragment.requireView().findViewById<View>(R.id.playlistAlbumArtImageView) as ShapeableImageView,
                    imageUrl
                )
            }
            2 -> {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder, fragment.requireContext(),
                    fragment.requireView().findViewById<View>(R.id.iv_MainImage) as ImageView,
                    imageUrl
                )
            }
            else -> {
                fragment.fragmentScope.launch {
                    ToolbarCoroutine(
                        fragment
                    ).run()
                }
            }
        }
    }
}
