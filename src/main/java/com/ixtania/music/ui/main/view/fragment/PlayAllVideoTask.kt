/*
 * Shares a movie and starts playback of the next track. This happens only once the fragment is
 * attached and the head data has a url, a title and a content id.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

class PlayAllVideoTask(
    val fragment: MovieV1Fragment,
    val model: PlayableContentModel,
    val timestamp: Long
) {

    fun run() {
        if (fragment.isAdded && fragment.context != null) {
            val name = model.data?.head?.headData?.misc?.url
            val token = model.data?.head?.headData?.misc?.downloadLink?.drm?.token
            val title = model.data?.head?.headData?.title
            val subtitle = model.data?.head?.headData?.subtitle
            val image = model.data?.head?.headData?.image
            if (name != null && title != null &&
                fragment.contentId != null
            ) {
                // Sharing also needs a subtitle, an image and a token; without them playback still
                // starts, just unshared.
                if (subtitle != null && image != null && token != null) {
                    CommonUtils.shareContent(
                        fragment.requireContext(),
                        fragment.dataSource!!,
                        name, title, fragment.contentId!!,
                        subtitle, image, token, ContentTypes.MOVIES.value
                    )
                }
                val viewModel = fragment.tracksViewModel
                // Without a view model nothing plays, and no error is raised.
                if (viewModel != null) {
                    // Plays the index after BaseActivity.currentIndex: with currentIndex 3, index
                    // 4 plays from the given timestamp.
                    viewModel.play(BaseActivity.currentIndex + 1, timestamp)
                }
            }
        }
    }
}
