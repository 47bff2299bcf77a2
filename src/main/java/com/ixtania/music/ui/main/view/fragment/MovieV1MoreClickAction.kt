/*
 * Opens the more-bucket list for a tapped movie row and records the click. Rows that are null or
 * empty, or whose first item lacks data or has itype "25", are ignored. Otherwise the row is
 * passed to MoreBucketListFragment as its "selectedMoreBucket" argument and a MoreClickedEvent is
 * sent.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import android.os.Bundle
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics.event.MoreClickedEvent
import helpers.ContentTypeUtils as viewUtils

suspend fun MovieV1MoreClickAction(movieV1Fragment: MovieV1Fragment, data: RowsItem?) {
    if (!movieV1Fragment.isAdded || movieV1Fragment.context == null) {
        return
    }
    data?.let {
        if (it.items.isNullOrEmpty()) {
            return@let
        }
        if(it.items?.size!! >0) {
            if(it.items?.get(0)?.data==null){
                return@let
            }
            // The check ignores case and uses the string form, so a null itype becomes "null" and
            // passes.
            if(it.items?.get(0)?.itype.toString().equals("25", true)){
                return@let
            }
        } else {
            return@let
        }
        var args = Bundle()
        args.putParcelable("selectedMoreBucket", it)
        CommonUtils.logDebugMessage(
            movieV1Fragment.TAG,
            "onMoreClick:selectedMoreBucket " + it.heading
        )
        CommonUtils.logDebugMessage(
            movieV1Fragment.TAG,
            "onMoreClick:selectedMoreBucket " + it.image
        )
        val subFragment = MoreBucketListFragment()
        subFragment.arguments = args
        movieV1Fragment.addFragment(R.id.fl_container, movieV1Fragment, subFragment, false)
        val moreClickEvents = it
        var map = HashMap<String, String?>()
        // Appending a null heading gives the text "null", so this key never holds null.
        var bucketName = StringBuilder().append(moreClickEvents.heading).toString()
        map.put("bucket name", bucketName)
        // The content type comes from the page's movie model and can be "null" if that model is
        // not loaded.
        map.put("content_type", "${movieV1Fragment.playlistDynamicModel?.data?.head?.data?.title}")
        // The row type goes through the same string conversion, so a null type is looked up as
        // "null".
        var source = viewUtils.getSourcePageName(StringBuilder().append(moreClickEvents.type).toString())
        map.put("source_page name", source)
        EventManager.instance.sendEvent(MoreClickedEvent(map))
    }
}
