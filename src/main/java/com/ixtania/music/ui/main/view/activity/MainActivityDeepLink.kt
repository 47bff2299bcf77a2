package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.net.Uri
import app.repository.UserProfileFetch
import app.repository.UserRepository
import kotlin.jvm.internal.Ref
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixtania.music.ui.base.detailPageFor
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import deeplink.DeepLinkStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Content types of the pages a link names by its first segment ("album", "chart", "games" …). */
private val LINKED_PAGE_TYPES = mapOf(
    "artist" to "0", "album" to "1", "chart" to "34", "playlist" to "55", "podcast" to "109", "games" to "Games"
)

/**
 * A user-profile link (the user's id in "extra_page_detail_name"): their profile is fetched and
 * DeepLinkProfileObserver opens it (the user's own, or UserProfileOtherUserProfileFragment).
 */
private fun MainActivity.showDeepLinkProfile(data: Intent) {
    val uid = data.getStringExtra("extra_page_detail_name").takeUnless { it.isNullOrEmpty() } ?: return
    val repository = UserRepository()
    val current = supportFragmentManager.findFragmentById(R.id.fl_container)
    repository.userProfileLiveData.observe(this, DeepLinkProfileObserver(Ref.ObjectRef(), data.extras ?: Bundle(), this, current))
    lifecycleScope.launch { UserProfileFetch(uid, repository, this@showDeepLinkProfile).fetch() }
}

/**
 * Opens the page a deep link names: the link that started this screen, or one parked in
 * DeepLinkStore while the language was being chosen (taken from there once). The link is read by
 * CommonUtils.DeeplinkIntentLoader (its page in "extra_page_name", the content id in
 * "extra_page_detail_id"); a link to a page that is not here leaves the current screen.
 */
fun MainActivity.openDeepLink(link: Uri?) {
    val uri = link ?: DeepLinkStore.deepLinkUrl.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) } ?: return
    DeepLinkStore.deepLinkUrl = ""
    lifecycleScope.launch(Dispatchers.IO) {
        val data = CommonUtils.DeeplinkIntentLoader(uri).load()
        val pageName = data.getStringExtra("extra_page_name")
        val id = data.getStringExtra("extra_page_detail_id")
        CommonUtils.logDebugMessage("deepLinkUrl", "openDeepLink $uri page=$pageName id=$id")
        if (pageName == "user-profile") return@launch withContext(Dispatchers.Main) { showDeepLinkProfile(data) }
        if (id.isNullOrEmpty()) return@launch
        withContext(Dispatchers.Main) {
            val page = detailPageFor(LINKED_PAGE_TYPES[pageName]) ?: return@withContext
            page.arguments = Bundle().apply { putString("id", id) }
            addFragment(R.id.fl_container, supportFragmentManager.findFragmentById(R.id.fl_container), page, false)
        }
    }
}
