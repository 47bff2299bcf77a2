/*
 * Opens a movie player screen when a row in the collection's tSeriesShortFilms list is clicked. It
 * copies the clicked entry's image, id and type into a Bundle. It picks variant 2 for a v2 variant
 * and 1 otherwise, then adds a MovieV1Fragment carrying that bundle into fl_container through the
 * collection fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.ui.adapter.ItemClickAdapter as RowItemAdapter
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.myplay.activity.R

class CollectionItemClickListener3(
    private val collectionModel: CollectionDetailModel,
    private val collectionFragment: CollectionDetailsFragment
) :
    RowItemAdapter.OnRowClickListener {
    override fun onRowClick(position: Int) {

        val bundle = Bundle()
        bundle.putString(
            "image",
            collectionModel.data?.body?.tSeriesShortFilms?.get(position)?.data?.image
        )
        bundle.putString("id", collectionModel.data?.body?.tSeriesShortFilms?.get(position)?.data?.id)
        // The clicked entry must have a non-null type, or !! throws.
        bundle.putString("playerType", collectionModel.data?.body?.tSeriesShortFilms?.get(position)?.data?.type!!)
        bundle.putBoolean("varient", true)

        var variantType = 1
        if (!TextUtils.isEmpty(collectionModel.data?.body?.tSeriesShortFilms?.get(position)?.data?.variant)) {
            // The match ignores case, so V2 also gives 2, while an empty or any other variant
            // keeps 1.
            if (collectionModel.data?.body?.tSeriesShortFilms?.get(position)?.data?.variant.equals("v2", ignoreCase = true)) {
                variantType = 2
            }
        }

        val fragment: Fragment = MovieV1Fragment(variantType)
        fragment.arguments = bundle
        collectionFragment.addFragment(
            R.id.fl_container,
            collectionFragment,
            fragment,
            false
        )
    }
}
