/*
 * Loads a story image from a URL through the activity, as a suspend call.
 */
package com.ixtania.music.ui.base

import java.net.URL

class StoryImageResultCoroutine(private val activity: BaseActivity,private val imageUrl: URL) {
    suspend operator fun invoke() = activity.loadBitmapFromUrl(imageUrl)
}
