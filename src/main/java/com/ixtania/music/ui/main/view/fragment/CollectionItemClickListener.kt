/*
 * Opens the detail screen for a tapped movie in a collection. On a click it reads the item at that
 * position from the collection model and packs its image, id and type into a Bundle. It then picks
 * a layout version and adds a MovieV1Fragment to fl_container through the hosting fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.MovieRowAdapter
import android.os.Bundle
import android.text.TextUtils
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.myplay.activity.R

class CollectionItemClickListener(
    private val model: CollectionDetailModel,
    private val fragment: CollectionDetailsFragment
) :
    MovieRowAdapter.MovieRowClickListener {
    override fun onItemClick(position: Int) {
        val bundle = Bundle()
        bundle.putString("image", model.data?.body?.tSeriesMovies?.get(position)?.data?.image)
        bundle.putString("id", model.data?.body?.tSeriesMovies?.get(position)?.data?.id)
        // The !! throws when the item or its type is null, so the click fails before any fragment
        // is added.
        bundle.putString("playerType", model.data?.body?.tSeriesMovies?.get(position)?.data?.type!!)
        bundle.putBoolean("varient", true)

        val version =
            when {
                // For example, "V2" gives version 2, "v1" or any other non-empty value gives 1,
                // and a null or empty variant also gives 1.
                !TextUtils.isEmpty(model.data?.body?.tSeriesMovies?.get(position)?.data?.variant) -> {
                    if (model.data?.body?.tSeriesMovies?.get(position)?.data?.variant.equals(
                            "v2",
                            ignoreCase = true
                        )
                    ) {
                        2
                    } else {
                        1
                    }
                }

                else -> {
                    1
                }
            }
        val movieV1Fragment = MovieV1Fragment(version)
        movieV1Fragment.arguments = bundle

        fragment.addFragment(R.id.fl_container, fragment, movieV1Fragment, false)
    }
}
