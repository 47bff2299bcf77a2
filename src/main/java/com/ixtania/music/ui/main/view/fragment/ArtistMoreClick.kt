/*
 * Opens the more-bucket list for a row tapped on the artist details screen: the row is passed to a
 * new MoreBucketListFragment under "selectedMoreBucket", that fragment is added over fl_container,
 * and a MoreClickedEvent then reports the row heading, the artist title and the formatted row
 * type.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics2.EventManager
import app.analytics.event.MoreClickedEvent
import app.util2.formatValue

fun ArtistDetailsFragment.onMoreClick(bucket: RowsItem?){
    val args = Bundle()
    args.putParcelable("selectedMoreBucket", bucket)
    CommonUtils.logDebugMessage(
        TAG,
        "onMoreClick:selectedMoreBucket "+bucket?.heading)
    CommonUtils.logDebugMessage(
        TAG,
        "onMoreClick:selectedMoreBucket "+bucket?.image)
    val fragment = MoreBucketListFragment()
    fragment.arguments = args
    val model=ArtistDetailsFragment.playlistDynamicModel
    addFragment(
        R.id.fl_container, this@onMoreClick, fragment, false)

    // Prefixing "" makes every value a String, so a null heading or title is stored as the text
    // "null".
    var map = HashMap<String, String>()
    map["bucket name"] = ""+bucket?.heading
    map["content_type"] = ""+ArtistDetailsFragment.playlistDynamicModel?.data?.head?.data?.title
    map["source_page name"] = (""+bucket?.type).formatValue()


    EventManager.getInstance()?.sendEvent(MoreClickedEvent(map))
}
