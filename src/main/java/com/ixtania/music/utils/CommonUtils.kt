package com.ixtania.music.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.util2.DeeplinkCategoryLambda
import js.s0_2
import kotlinx.coroutines.runBlocking
import notification.config.StringConstants
import strings.log.LogStrings
import java.util.Locale

object CommonUtils {

    class UpiAppListLoader(
        private val context: Context
    ){
        suspend fun load(): ArrayList<String> {
            val finalList = ArrayList<String>()

            try {
                val pm = context.packageManager
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                mainIntent.addCategory(Intent.CATEGORY_DEFAULT)
                mainIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                mainIntent.action = Intent.ACTION_VIEW

                val uri = Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .build()

                mainIntent.data = uri
                val list = pm.queryIntentActivities(mainIntent, 0)
                for (obj in list) {
                    // Labels are stored in the order the package manager returns them.
                    finalList.add(obj.loadLabel(pm).toString())
                }

            } catch (e: Exception) {
                // Failures are ignored; the known UPI apps below are still checked
            }

            // The built-in package-to-label table is filled only while the cache is empty, so
            // entries already there are never overwritten.
            cache.let {
                if (it.isEmpty()) {
                    it["com.google.android.apps.nbu.paisa.user"] = "Gpay"
                    it["net.one97.paytm"] = "Paytm"
                    it["com.phonepe.app"] = "PhonePe"
                    it["in.amazon.mShop.android.shopping"] = "AmazonPay"
                    it["com.mobikwik_new"] = "MobiKwik"
                    it["com.freecharge.android"] = "Freecharge"
                    it["com.dreamplug.androidapp"] = "cred"
                }
                it.forEach { value ->
                    if (!finalList.toString().contains(value.value)) {
                        // A known UPI app is added only when it is installed and its label was not
                        // already found by the intent query.
                        if (isAppInstalled(context, value.key)) {
                            finalList.add(value.value)
                        }
                    }
                }
            }

            return finalList
        }

    }

    class DeeplinkIntentLoader(
        private val uri : Uri
    ){
        suspend fun load(): Intent{
            var deepLinkSubCategoryName = ""
            var deepLinkUrlCategoryTaxonomyType = ""
            var deepLinkUrlCategoryId = ""
            var deepLinkUrlCategoryType = ""
            var deepLinkUrlCategoryName = ""
            var categoryName = ""
            var deepLinkUrlCategoryNamePlayable = ""
            var deepLinkUrlCategoryPayment = ""
            var deepLinkExtraValue = ""
            var isSeason = false
            var seasonNumber = 0
            var isMoreSelectedDeeplink = false
            var isSubTabSelected = false
            var isCategoryPage = false
            var isTrailer = false
            var isEpisode = false
            var deepLinkUrlCategoryTrailerId = ""
            var episodeId = ""
            var subPage = ""

            val pathArray = uri.pathSegments
            if (pathArray?.isNotEmpty() == true) {
                logDebugMessage("deepLinkUrl", LogStrings.logPrefix + pathArray.size)
                if (pathArray.size > 0)
                    // Segment 0, lowercased, is the page type that decides every later branch.
                    deepLinkUrlCategoryType = pathArray[0].lowercase()
                if (pathArray.size > 1) {
                    deepLinkUrlCategoryName = pathArray[1]
                    logDebugMessage("deepLinkUrl", "pathArray-1-text:$deepLinkUrlCategoryName")
                    // Blocks the calling thread until the category data is loaded, even though
                    // load() is itself a suspend function.
                    val deeplinkCategoryData = runBlocking(
                        s0_2.b,
                        DeeplinkCategoryLambda()
                    )
                    // Path segment 1 is matched against each category list's toString() form,
                    // lowercased, by substring search, so a partial name also matches. Lists are
                    // tried in order music, podcasts, movies, musicVideos, videos; the first hit
                    // wins. The segment itself is not lowercased, so a segment with capitals
                    // matches nothing and falls through to "more" or "".
                    deepLinkUrlCategoryTaxonomyType =
                        if (deeplinkCategoryData.deeplinkCategoryList.music.toString().lowercase(Locale.ROOT)
                                .contains(deepLinkUrlCategoryName)
                        )
                            "music"
                        else
                            if ((deeplinkCategoryData.deeplinkCategoryList.podcasts.toString().lowercase(
                                    Locale.ROOT
                                )
                                    .contains(deepLinkUrlCategoryName))
                            )
                                "podcast"
                            else
                                if ((deeplinkCategoryData.deeplinkCategoryList.movies.toString().lowercase(
                                        Locale.ROOT
                                    )
                                        .contains(deepLinkUrlCategoryName))
                                )
                                    "movies"
                                else
                                    if ((deeplinkCategoryData.deeplinkCategoryList.musicVideos.toString().lowercase(
                                            Locale.ROOT
                                        ).contains(deepLinkUrlCategoryName))
                                    )
                                        "musicvideos"
                                    else
                                        if ((deeplinkCategoryData.deeplinkCategoryList.videos.toString().lowercase(
                                                Locale.ROOT
                                            ).contains(deepLinkUrlCategoryName))
                                        )
                                            "videos"
                                        else
                                             if (deepLinkUrlCategoryName == "more") deepLinkUrlCategoryName else ""

                    logDebugMessage(
                        "deepLinkUrl",
                        "getDeeplinkIntentData--categoryName=$deepLinkUrlCategoryName && categoryPageName=$deepLinkUrlCategoryTaxonomyType"
                    )

                    // user-profile links are never treated as category pages, even when segment 1
                    // matches a category list.
                    isCategoryPage =
                        !TextUtils.isEmpty(deepLinkUrlCategoryTaxonomyType) && deepLinkUrlCategoryType != "user-profile"
                    // On a category page, segment 1 moves to the category name and the detail id
                    // is cleared.
                    if (isCategoryPage) {
                        categoryName = deepLinkUrlCategoryName
                        deepLinkUrlCategoryName = ""
                    } else if ((deepLinkUrlCategoryType.equals("games", true)
                            || deepLinkUrlCategoryType.equals("stories", true))
                        || deepLinkUrlCategoryType.equals("user-playlist", true)
                    ) {
                        deepLinkUrlCategoryTaxonomyType = ""
                    } else if (deepLinkUrlCategoryType.equals("video", true)) {
                        deepLinkSubCategoryName = deepLinkUrlCategoryName
                        deepLinkUrlCategoryTaxonomyType = ""
                        deepLinkUrlCategoryName = ""
                    } else {
                        // For any other type, segment 1 becomes the taxonomy type rather than the
                        // detail id.
                        deepLinkUrlCategoryTaxonomyType = deepLinkUrlCategoryName
                        deepLinkUrlCategoryName = ""
                    }
                }
                // With at least three segments, segment 2 starts out as the category id; outside
                // category pages the branches below move it into another field and clear it.
                if (pathArray.size > 2) {
                    deepLinkUrlCategoryId = pathArray[2].toString()
                    if (isCategoryPage) {

                    } else {
                        // Set to true and then read in the next condition, so the artist branch
                        // only depends on the type and segment 2; the library, user-profile and
                        // fallback branches reset it to false.
                        isMoreSelectedDeeplink =
                            true
                        if (isMoreSelectedDeeplink && deepLinkUrlCategoryType.equals(
                                "artist",
                                true
                            ) && (deepLinkUrlCategoryId.equals("songs", true) || deepLinkUrlCategoryId.equals(
                                "movies",
                                true
                            ) || deepLinkUrlCategoryId.equals("albums", true) || deepLinkUrlCategoryId.equals(
                                "videos",
                                true
                            ))
                        ) {
                            deepLinkSubCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                        }
                        else if (deepLinkUrlCategoryType.equals("library", true)) {
                            deepLinkSubCategoryName =
                                deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isSubTabSelected = true
                            isMoreSelectedDeeplink = false

                        } else if (deepLinkUrlCategoryType.equals("user-profile", true)) {
                            deepLinkSubCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isMoreSelectedDeeplink = false
                        } else {
                            if (deepLinkUrlCategoryType.equals("video", true)) {
                                // For video links, segment 2 becomes both the detail id
                                // (lowercased) and the taxonomy type (original case).
                                deepLinkUrlCategoryName = pathArray[2].lowercase(Locale.ROOT)
                                deepLinkUrlCategoryTaxonomyType = deepLinkUrlCategoryId
                            } else
                                deepLinkUrlCategoryName = deepLinkUrlCategoryId
                            deepLinkUrlCategoryId = ""
                            isMoreSelectedDeeplink = false
                        }
                    }
                }
                if (pathArray.size > 3) {
                    val logicValue = pathArray[3].toString()
                    logDebugMessage("pathArray", "pathArray.get(3).toString():$logicValue")
                    // Order matters here: a "season" segment wins over the more-page and
                    // short-video case, which wins over trailer, payment and play.
                    if (logicValue.contains("season", true)) {
                        isSeason = true
                    } else if (isMoreSelectedDeeplink || (deepLinkUrlCategoryType.equals(
                            "video",
                            true
                        ) && deepLinkSubCategoryName.equals("short-video", true))
                    ) {
                        deepLinkUrlCategoryName = logicValue
                    } else if (logicValue == "tailer") {
                        isTrailer = true
                    } else if (logicValue.equals("payment", true)) {
                        deepLinkUrlCategoryPayment = logicValue
                    } else
                        if (logicValue.equals("play", true)) {
                            deepLinkUrlCategoryNamePlayable = logicValue
                            // A "play" segment makes segment 2, lowercased, the content id to
                            // play.
                            deepLinkUrlCategoryName =
                                pathArray[2].lowercase(Locale.ROOT)
                        } else {
                            deepLinkExtraValue = logicValue
                        }
                }
                if (pathArray.size > 4) {
                    val logicValue = pathArray[4].toString()
                    if (isSeason) {
                        // toInt() throws NumberFormatException when the segment after a "season"
                        // segment is not a whole number; nothing here catches it, so the exception
                        // leaves load().
                        seasonNumber = logicValue.toInt()
                    } else if (isSubTabSelected) {
                        deepLinkUrlCategoryName = logicValue
                    } else if (isTrailer) {
                        deepLinkUrlCategoryTrailerId = logicValue
                    } else if (logicValue.equals("payment", true)) {
                        deepLinkUrlCategoryPayment = logicValue
                    } else if (logicValue.contains("episode", true)) {
                        isEpisode = true
                        // An episode id is taken only when at least seven segments are present;
                        // with fewer, the episode flag is set but the id stays empty.
                        if (pathArray.size >= 7) {
                            deepLinkUrlCategoryName = pathArray[3].lowercase(Locale.ROOT)
                            episodeId = pathArray[6]
                        }
                    }

                    if (pathArray.size > 5) {
                        if (pathArray[5].toString()
                                .contains("episode", true)
                        ) {
                            isEpisode = true
                            if (pathArray.size >= 7) {
                                deepLinkUrlCategoryName = pathArray[3].lowercase(Locale.ROOT)
                                episodeId = pathArray[6]
                            }
                        }
                        // For audiobook and audiostory links, segment 5 becomes the episode id,
                        // overriding any id taken from segment 6 above.
                        if (deepLinkUrlCategoryType == "audiobook" || deepLinkUrlCategoryType == "audiostory") {
                            episodeId = pathArray[5]
                            isEpisode = true
                        }
                    }
                }
                if (pathArray.size > 6) {
                    subPage = pathArray[6].toString()
                    // Segment 6 is passed on as the episode name only for episode links; otherwise
                    // it is dropped.
                    if (!isEpisode) subPage = ""
                }
                if (pathArray.size > 7) {
                    pathArray[7].toString()
                }
            }

            // A missing query becomes an empty string, so the extra is never null.
            val queryParam = try {
                uri.query ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            logDebugMessage(TAG, "getDeeplinkIntentData: queryParam:$queryParam")

            // Every extra is always written; fields that were not set by the path keep their
            // defaults of "", false or 0.
            return Intent().apply {
                putExtra("extra_page_name", deepLinkUrlCategoryType)
                putExtra("extra_page_detail_name", deepLinkUrlCategoryTaxonomyType)
                putExtra("extra_page_detail_id", deepLinkUrlCategoryName)
                putExtra(
                    "extra_page_content_play",
                    deepLinkUrlCategoryNamePlayable
                )
                putExtra("extra_page_content_payment", deepLinkUrlCategoryPayment)
                putExtra("extra_queryParam", queryParam)
                putExtra("extra_is_season", isSeason)
                putExtra("extra_season_number", seasonNumber)
                putExtra("extra_is_more_page", isMoreSelectedDeeplink)
                putExtra("extra_more_page_name", deepLinkSubCategoryName)
                putExtra("isSubTabSelected", isSubTabSelected)
                putExtra("isCategoryPage", isCategoryPage)
                putExtra("extra_category_name", categoryName)
                putExtra("extra_category_id", deepLinkUrlCategoryId)
                putExtra("extra_is_trailer", isTrailer)
                putExtra("extra_trailer_id", deepLinkUrlCategoryTrailerId)
                putExtra("extra_is_episode", isEpisode)
                putExtra("extra_episode_name", subPage)
                putExtra("extra_episode_id", episodeId)
                putExtra(
                    "extra_appLinkURL", uri.toString()

                )
                putExtra(StringConstants.extraKey, deepLinkExtraValue)
            }
        }
    }
}
