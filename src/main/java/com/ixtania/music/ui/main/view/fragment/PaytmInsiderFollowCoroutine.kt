/*
 * Builds an attribute map for the event shown in the details fragment and sends it once as a
 * FavouritedEvent through EventManager, only while the fragment is attached. Values come from
 * detailModel's event and the MainActivity source fields, and every key is filled before the
 * single send.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import app.analytics.event.FavouritedEvent
import app.util2.SnackbarHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import java.util.HashMap

// Coroutine body of PaytmInsiderDetailsFragment.setFollowUnFollow.
internal class PaytmInsiderFollowCoroutine(
    private val fragment: PaytmInsiderDetailsFragment
){


    fun invokeSuspend() {
        if (fragment.isAdded && fragment.context != null) {
            var map = HashMap<String, String>()
            // Appending a null String to a StringBuilder writes "null", so a missing event id
            // gives "null" here rather than an empty value; each let block returns the builder
            // unchanged.
            map.put("Album ID",
                StringBuilder("")
                    .append(
                        fragment.detailModel?.data?.head?.event?.id
                    ).let {
                        it
                    }.toString()
            )

            map.put("Content ID",
                StringBuilder("")
                    .append(
                        fragment.detailModel?.data?.head?.event?.id!!.replace("artist-","")
                    ).let {
                        it
                    }.toString()
            )

            map.put("Content Type",
                SnackbarHelper.formatValue(
                    StringBuilder("")
                        .append(
                            fragment.detailModel?.data?.head?.event?.type
                        ).let {
                            it
                        }.toString()
                )
            )

            map.put("Name",
                StringBuilder("")
                    .append(
                        fragment.detailModel?.data?.head?.event?.eventName
                    ).let {
                        it
                    }
                    .toString()
            )

            map.put("Podcast host", "")

            // Source joins screen, section and event name with underscores, so "home", "top" and
            // "Live" give "home_top_Live".
            map.put("Source",
                StringBuilder("")
                    .append(MainActivity.sourceScreenName)
                    .append('_')
                    .append(MainActivity.sourceSectionName)
                    .append('_')
                    .append(fragment.detailModel?.data?.head?.event?.eventName).toString()
            )

            map.put("creator", "Melodia")

            EventManager.getInstance()!!.sendEvent(FavouritedEvent(map))

        }
    }
}
