package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import app.ui.adapter.BodyRowsAdapter
import com.ixtania.music.ui.base.detailPageFor
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL

/** The song's art (its artImageUrl) as a bitmap; null when it can't be read. Runs off the main thread. */
class SongArtBitmapTask(
    private val fragment: SongDetailFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = try {
        URL(fragment.artImageUrl).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (_: IOException) {
        null
    }
}

/** A tapped playlist of the song's "featured in" row opens that playlist's page. */
class SongPlaylistClickListener(private val fragment: SongDetailFragment) : BodyRowsAdapter.BodyRowClickListener {
    override fun onItemClick(position: Int) {
        val data = SongDetailFragment.songDetailModel?.data?.body?.playlist?.get(position)?.data ?: return
        val page = detailPageFor(data.type) ?: return
        page.arguments = Bundle().apply {
            putString("image", data.image)
            putString("id", data.id)
            putString("playerType", fragment.playerType)
        }
        fragment.addFragment(R.id.fl_container, fragment, page, false)
    }
}
