/*
 * Sets the status bar of the hosting activity's window to the home background colour for
 * DownloadedContentDetailFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StaticToolbarColorSetter(private val fragment: DownloadedContentDetailFragment) {
    suspend fun setStatusColor() {
        // The window change runs on the main thread. The cast throws if the fragment has no
        // AppCompatActivity host.
        withContext(Dispatchers.Main) {
            (fragment.activity as AppCompatActivity).window.statusBarColor = ContextCompat.getColor(
                fragment.requireContext(), R.color.home_bg_color
            )
        }
    }
}
