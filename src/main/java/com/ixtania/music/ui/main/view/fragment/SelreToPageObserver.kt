package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.state.ResourceStatus as Status
import app.ui.adapter.RecommendationAdapter
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The brand page's data (the merged app.tasks.CallbackDispatcher's kind 18, which hands over to
 * it): on success the sticky ad of the brand's unit, the art and its background, the titles and
 * the rows; on an error the page's error message.
 */
class SelreToPageObserver(private val target: SelreToFragment) : Observer<Resource<PlaylistDynamicModel>> {

    override fun onChanged(value: Resource<PlaylistDynamicModel>) {
        val arg: Any = value
        val fragment = target as SelreToFragment
        val response = arg as Resource<PlaylistDynamicModel>
        val TAG = fragment.TAG
        when (response.status) {
            Status.SUCCESS -> {
                val hashDate = response.data
                // Data, head and head data must all be present on success; the `!!` on the
                // response throws without data.
                fragment.adsId = hashDate!!.data.head.data.adsId

                CommonUtils.logDebugMessage(
                    "selretoStickyAdsId",
                    "fillPlaylistData-adsId-" + fragment.adsId
                )
                // The sticky ad is shown only while the fragment is attached to an
                // activity and an ad id was returned.
                if (fragment.activity != null && !TextUtils.isEmpty(fragment.adsId)) {
                    (fragment.activity as MainActivity).showStickyAds(fragment.adsId, true)
                }

                fragment.artImageUrl = hashDate.data?.head?.data?.image
                CommonUtils.logDebugMessage(
                    TAG,
                    "fillPlaylistData: artImageUrl:" + hashDate.data?.head?.data?.image +
                            " title:" + hashDate.data?.head?.data?.title + "subTitle:" + hashDate.data?.head?.data?.subTitle
                )

                // artImageUrl must be non-null here even when it is empty. The empty case
                // takes the placeholder branch.
                if (!TextUtils.isEmpty(fragment.artImageUrl!!)) {
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder,
                        fragment.requireContext(),
                        fragment.`_$_findCachedViewById`(R.id.collectionAlbumArtImageView) as ShapeableImageView,
                        fragment.artImageUrl!!
                    )
                    try {
                        // The background is built only for a valid URL and while the root
                        // layout is present. Any exception in this block is printed, and
                        // the art image already requested stays in place.
                        if (fragment.activity != null && !TextUtils.isEmpty(fragment.artImageUrl) &&
                            URLUtil.isValidUrl(fragment.artImageUrl) &&
                            (fragment.`_$_findCachedViewById`(R.id.collectionDetailroot) as RelativeLayout?) != null
                        ) {
                            val backgroundColor =
                                ColorDrawable(fragment.resources.getColor(R.color.home_bg_color))

                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.audio_player_bg_two
                            )

                            val gradientDrawable = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.audio_player_gradient_drawable
                            )

                            // The bitmap load starts first. Its Deferred is handed to the
                            // IO coroutine, which applies the background color and
                            // gradient.
                            GlobalScope.async(
                                block = LoadArtBitmapLambda(fragment, null)
                            )
                                .also { asyncStart ->

                                    GlobalScope.launch(
                                        Dispatchers.IO,
                                        block = SelreToArtBackgroundCoroutine(
                                            asyncStart,
                                            fragment,
                                            true,
                                            backgroundColor,
                                            gradientDrawable,
                                            null
                                        )
                                    )
                                }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // With no image, the placeholder is loaded with an empty url and the
                    // toolbar uses a static color.
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder,
                        fragment.requireContext(),
                        fragment.`_$_findCachedViewById`(R.id.collectionAlbumArtImageView) as ShapeableImageView,
                        ""
                    )
                    MainScope().launch(
                        block = StaticToolbarColorCoroutine(fragment, null)
                    )

                }

                // Titles and subtitle are cleared when absent, so text from an earlier
                // response does not stay on screen.
                if (!TextUtils.isEmpty(hashDate.data?.head?.data?.title)) {
                    (fragment.`_$_findCachedViewById`(R.id.tvTitle) as TextView).text =
                        hashDate.data?.head?.data?.title
                    (fragment.`_$_findCachedViewById`(R.id.tvActionBarHeading) as TextView).text =
                        hashDate.data?.head?.data?.title
                } else {
                    (fragment.`_$_findCachedViewById`(R.id.tvTitle) as TextView).text = ""
                    (fragment.`_$_findCachedViewById`(R.id.tvActionBarHeading) as TextView).text = ""
                }
                if (!TextUtils.isEmpty(hashDate.data?.head?.data?.subTitle)) {
                    (fragment.`_$_findCachedViewById`(R.id.tvPlay) as TextView).text =
                        hashDate.data?.head?.data?.subTitle
                } else {
                    (fragment.`_$_findCachedViewById`(R.id.tvPlay) as TextView).text = ""
                }

                CommonUtils.logDebugMessage(
                    TAG,
                    "fillPlaylistData: size:" + hashDate.data?.body?.recomendation?.size
                )
                // The list is shown only for a non-empty recommendation list. With none,
                // the RecyclerView keeps its previous visibility.
                if (hashDate.data?.body?.recomendation != null &&
                    hashDate.data?.body?.recomendation?.size!! > 0
                ) {
                    (fragment.`_$_findCachedViewById`(R.id.rvRecomendation) as RecyclerView).visibility =
                        View.VISIBLE

                    val adapterzz = RecommendationAdapter(
                        hashDate.data?.body?.recomendation!!,
                        fragment.requireContext(), fragment, fragment,
                        1, HeadItemsItem(), 2
                    )

                    val layoutManager = LinearLayoutManager(fragment.activity)
                    (fragment.`_$_findCachedViewById`(R.id.rvRecomendation) as RecyclerView?)?.layoutManager =
                        layoutManager
                    (fragment.`_$_findCachedViewById`(R.id.rvRecomendation) as RecyclerView?)?.adapter =
                        adapterzz
                    // The adapter receives the same list again through updateList after it
                    // is attached.
                    adapterzz.setItems(hashDate.data?.body?.recomendation!!)

                    (fragment.`_$_findCachedViewById`(R.id.rvRecomendation) as RecyclerView?)?.addOnScrollListener(
                        SelreToScrollListener(
                            layoutManager,
                            fragment,
                            hashDate
                        )
                    )
                    (fragment.`_$_findCachedViewById`(R.id.rvRecomendation) as RecyclerView)
                        .setPadding(0, 0, 0, 0)

                }
            }

            Status.LOADING -> {
                fragment.setProgressBarVisible(false)
            }

            Status.ERROR -> {
                fragment.resetLoadingState()
                fragment.setProgressBarVisible(false)
                SnackbarHelper.showErrorMessage(
                    fragment.requireContext(), fragment.requireView(), true, response.message!!
                )

            }
            else -> {
            }

        }
    }
}
