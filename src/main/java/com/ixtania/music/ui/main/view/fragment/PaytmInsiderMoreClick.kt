/*
 * Handles a "more" click on a bucket in the details fragment. It passes the clicked row through a
 * Bundle to a new MoreBucketListFragment and swaps that into the container. Then it records a
 * MoreClickedEvent with the bucket heading, the event name from the static detail model and the
 * formatted source page.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.analytics2.EventManager
import app.analytics.event.MoreClickedEvent
import app.util2.SnackbarHelper
import java.util.HashMap

class PaytmInsiderMoreClick(private val item: RowsItem?, private val fragment: PaytmInsiderDetailsFragment){

    fun invokeSuspend(){
        val bundle = Bundle()
        // Item may be null, and the Bundle then carries null under this key.
        bundle.putParcelable("selectedMoreBucket", item)
        CommonUtils.logDebugMessage(fragment.TAG,"onMoreClick:selectedMoreBucket ${item?.heading}")
        CommonUtils.logDebugMessage(fragment.TAG,"onMoreClick:selectedMoreBucket ${item?.image}")
        val moreBucket = MoreBucketListFragment()
        moreBucket.arguments = bundle
        // Navigation happens before the event is built, so the new screen is shown whatever the
        // analytics step does.
        fragment.replaceFragment(R.id.fl_container,fragment,moreBucket,false)
        val model = PaytmInsiderDetailsFragment.detailModel
        val map = HashMap<String,String>()
        // A null item or model gives the text "null" in these values.
        map["bucket name"] = "" + item?.heading
        map["content_type"] = "" + model?.data?.head?.event?.eventName
        map["source_page name"] = SnackbarHelper.formatPage("" + item?.type)
        // The EventManager singleton is created on first use.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(MoreClickedEvent(map))
    }
}
