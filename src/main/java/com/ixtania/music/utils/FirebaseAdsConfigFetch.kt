/*
 * Builds the ads and feature configuration model from remote config values and caches it for a
 * short window through CommonUtils. Each call first compares the current timestamp with the stored
 * one and returns the stored model if it is under 10 seconds old. Otherwise it stamps the time,
 * stores a blank AdsConfigModel, then reads the remote string and boolean keys. Each string is
 * parsed as a JSON object into one JsonObject, and Gson maps that tree onto AdsConfigModel, which
 * replaces the stored model. Along the way it also adjusts stored player settings and switches
 * AdUnitProvider on or off.
 */
package com.ixtania.music.utils

import android.text.TextUtils
import android.util.Log
import app.config.RemoteConfig
import app.constants.BundleKeys
import app.data.preference.SharedPrefHelper
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeReader
import com.ixtania.music.data.model.AdsConfigModel
import com.newrelic.agent.android.instrumentation.io.SzCc.RbWLiqqrgqQ
import java.util.concurrent.TimeUnit

fun fetchFirebaseAdsConfig(): AdsConfigModel {
    // Holds whole seconds since the last rebuild. A stored timestamp later than now gives a
    // negative value, and that also counts as fresh below.
    var diff: Long
    try {
        // TimeUnit.toSeconds truncates. For example, now 1_700_000_012_500 ms minus stored
        // 1_700_000_000_000 ms is 12_500 ms, or 12 s, so the config is rebuilt. A gap of 9_999 ms
        // gives 9 s and reuses the cache. Any exception while getting or converting either
        // timestamp goes to the catch below.
        diff = TimeUnit.MILLISECONDS.toSeconds(DateUtils2.currentTimeStamp().toLong() - CommonUtils.getAdsTimestamp())
        CommonUtils.logDebugMessage("AppAds", "getFirebaseConfigAdsData-1-timeDiff-$diff")
    } catch (e: Exception) {
        // Fall back to a value past the cache window so the config is reloaded
        diff = 31
        CommonUtils.logDebugMessage("AppAds", "getFirebaseConfigAdsData-2")
    }
    // Reuse the cached config when it was built less than 10 seconds ago
    if (diff < 10 && CommonUtils.getAdsConfig() != null) {
        CommonUtils.logDebugMessage("AppAds", "getFirebaseConfigAdsData-3")
        return CommonUtils.getAdsConfig()!!
    }
    CommonUtils.logDebugMessage("AppAds", "getFirebaseConfigAdsData-4")
    // The timestamp and a blank model are stored before any remote value is read. A second call
    // within 10 seconds therefore gets this placeholder, or the built model once it is set,
    // instead of starting another rebuild.
    CommonUtils.setAdsTimestamp(DateUtils2.currentTimeStamp().toLong())
    // Because this blank model is already stored, the final getAdsConfig()!! has a value to return
    // even when everything in the try block throws.
    CommonUtils.setAdsConfig(AdsConfigModel())
    try {
        // Every read below goes through this one instance. Key strings are case-sensitive, so
        // names such as "serve_display_Ad" must match the remote keys exactly.
        val config = RemoteConfig.instance()
        val splashAd: String = config.getString("splash_ad")
        val newUserCoolingPeriod: String = config.getString("new_user_cooling_period")
        val serveDisplayedAds: Boolean = config.getBoolean("serve_display_Ad")
        val serveAudioAd: Boolean = config.getBoolean("serve_audio_Ad")
        val servePrerollAd: Boolean = config.getBoolean("serve_preroll_Ad")
        val tvPromoNudge: String = config.getString("tv_promo_nudge")
        val tv_activate_player_nudge: String = config.getString("tv_activate_player_nudge")
        val tv_activate_settings_coachmark: String = config.getString("tv_activate_settings_coachmark")
        val audio_ad_preference: String = config.getString("audio_ad_preference")
        val homeScreenBannerAds: String = config.getString("homescreen_banner_ads")
        val tc_onboarding_auto_invoke: Boolean = config.getBoolean("tc_onboarding_auto_invoke")
        CommonUtils.logDebugMessage("jfjykuhlgfyutyrtsrdtfy", tvPromoNudge)
        val onPlayerOverlay: String = config.getString("on_player_overlay")
        val playlistDetailsPage: String = config.getString("playlist_details_page")
        val videoPlayerPortraitNativeAd: String = config.getString("video_player_portrait_native_ad")
        val podcastDetailsPageNativeAd: String = config.getString("podcast_details_page_native_ad")
        // The same constant is used again as the output key when building the JSON, so this value
        // comes back under whatever name RbWLiqqrgqQ.yzDlOBGrANoD holds.
        val encodedKeyValue: String = config.getString(RbWLiqqrgqQ.yzDlOBGrANoD)
        val podcast_listing_screen: String = config.getString("podcast_listing_screen")
        val radio_listing_screen: String = config.getString("radio_listing_screen")
        val music_video_listing_screen: String = config.getString("music_video_listing_screen")
        // BundleKeys.remoteConfigKey serves as both the read key and the output key, the same way
        // as the constant above.
        val bundleKeyValue: String = config.getString(BundleKeys.remoteConfigKey)
        val tv_shows_listing_screen: String = config.getString("tv_shows_listing_screen")
        val he_api: String = config.getString("he_api")
        val drawer_download_all: String = config.getString("drawer_download_all")
        val drawer_download_mymusic: String = config.getString("drawer_download_mymusic")
        val drawer_downloads_exhausted: String = config.getString("drawer_downloads_exhausted")
        val drawer_streaming_podcast: String = config.getString("drawer_streaming_podcast")
        // The boolean behind this name is read from the "dortarix_checkout_microdrama" key and is
        // written back under that same key, not under a retry-count key.
        val carousel_ad_retry_count: Boolean = config.getBoolean("dortarix_checkout_microdrama")
        val drawer_genric1_subscription: String = config.getString("drawer_genric1_subscription")
        val drawer_streaming_mymix: String = config.getString("drawer_streaming_mymix")
        val drawer_streaming_sleeptimer: String = config.getString("drawer_streaming_sleeptimer")
        // The variable name differs from its key. It is written back under
        // "pull_to_refresh_coachmark", which is the name Gson matches against AdsConfigModel.
        val enable_pull_to_refresh: Boolean = config.getBoolean("pull_to_refresh_coachmark")
        // This value only decides the AdUnitProvider switch further down. It is never added to the
        // JSON tree.
        val music_streaming_enabled: String = config.getString("music_streaming_enabled")
        // Only the player branch below reads this flag. It is not part of the built config.
        val isVideoMode: Boolean = config.getBoolean("player_default_is_video")
        // The player adjustment runs only when the stored queue has at least one item and the
        // playback position is exactly 0. With a non-empty queue at position 5, nothing here
        // changes.
        if (SharedPrefHelper.AppSettings
                .instance().queueSize > 0
            && SharedPrefHelper.AppSettings
                .instance().getPlaybackPosition() == 0
        ) {
            // When the remote default is video, the stored settings get setRepeatMode(2, 8).
            // Otherwise the current AppSettings instance is saved unchanged.
            if (isVideoMode) {
                // The debug values "6" and "4" show in logs which branch ran.
                CommonUtils.logDebugMessage("asfasdfsa", "6")
                SharedPrefHelper.AppSettings.instance()
                    .setRepeatMode(2, 8)
            } else {
                CommonUtils.logDebugMessage("asfasdfsa", "4")
                SharedPrefHelper.saveSettings(
                    SharedPrefHelper.AppSettings.instance()
                )
            }
        }
        // refresh() runs on every rebuild, whether or not the branch above ran.
        SharedPrefHelper.AppSettings.instance().refresh()
        val show_trailer_for_free_user_when_episode_is_free: Boolean =
            config.getBoolean("show_trailer_for_free_user_when_episode_is_free")
        // Ad units stay enabled unless the value is empty or exactly "false". The comparison is
        // case-sensitive: "" and "false" disable them, while "False", "0" and "true" enable them.
        // This runs before the JSON is built, so it still takes effect if a later step throws.
        AdUnitProvider.setEnabled(
            !TextUtils.isEmpty(music_streaming_enabled) && !music_streaming_enabled.equals("false")
        )
        val drawer_remove_ads: String = config.getString("drawer_remove_ads")
        val drawer_streaming_quality: String = config.getString("drawer_streaming_quality")
        val drawer_svod_download: String = config.getString("drawer_svod_download")
        val drawer_restricted_download: String = config.getString("drawer_restricted_download")
        val drawer_svod_purchase: String = config.getString("drawer_svod_purchase")
        val npay_discount_fomo_content: String = config.getString("npay_discount_fomo_content")
        val npay_discount_fomo_invoke_url: String = config.getString("npay_discount_fomo_invoke_url")
        val npay_discount_fomo_nudge: Boolean = config.getBoolean("npay_discount_fomo_nudge")
        val drawer_svod_tvshow_episode: String = config.getString("drawer_svod_tvshow_episode")
        val nudgeAlbumBanner: String = config.getString("nudge_album_banner")
        val nudgePlaylistBanner: String = config.getString("nudge_playlist_banner")

        // Logs the raw playlist nudge string at error level on every rebuild, before it is parsed.
        Log.e("TAG", "nudge_playlist_banner : $nudgePlaylistBanner")

        val nudgePlayerBanner: String = config.getString("nudge_player_banner")
        val nudgeDefaultBuyIxtaniaGold: String = config.getString("drawer_default_buy_ixtania_gold")
        val homeScreenHeaderNudge: String = config.getString("nudge_home_header_banner")
        val enable_payment_drawer: Boolean = config.getBoolean("enable_payment_drawer")
        val enable_payment_nudge: Boolean = config.getBoolean("enable_payment_nudge")
        val dortarix_sdk_enabled: Boolean = config.getBoolean("dortarix_sdk_enabled")
        CommonUtils.logDebugMessage("dortarix_sdk_enabled", "dortarix_sdk_enabled : $dortarix_sdk_enabled")
        val heroSectionControl: String = config.getString("hero_section_control")
        val musicVideoBanner: String = config.getString("nudge_music_video_banner")
        val dortarix_plan_tag_config: String = config.getString("dortarix_plan_tags_config")
        val videoPrompt: String = config.getString("video_prompt")
        val drawer_streaming_audiobook: String = config.getString("drawer_streaming_audiobook")

        val ribbon_pdc_gold: Boolean = config.getBoolean("ribbon_pdc_gold")
        val ribbon_pdc_free: Boolean = config.getBoolean("ribbon_pdc_free")
        val ribbon_pdc_limited: Boolean = config.getBoolean("ribbon_pdc_limited")

        val ribbon_audio_book_free: Boolean = config.getBoolean("ribbon_audio_book_free")
        val ribbon_audio_book_gold: Boolean = config.getBoolean("ribbon_audio_book_gold")
        val ribbon_audio_book_limited: Boolean = config.getBoolean("ribbon_audio_book_limited")

        val ribbon_audio_stories_free: Boolean = config.getBoolean("ribbon_audio_stories_free")
        val ribbon_audio_stories_gold: Boolean = config.getBoolean("ribbon_audio_stories_gold")
        val ribbon_audio_stories_limited: Boolean = config.getBoolean("ribbon_audio_stories_limited")

        val miDeeplinkSessions: String = config.getString("mi_deeplink_sessions")

        // Output keys repeat the remote key names. Gson fills AdsConfigModel fields only by
        // matching names, so renaming a key here without the matching model field leaves that
        // field unset. Gson's JsonObject.add stores JsonNull for a null value, and adding a key
        // twice keeps the last value.
        val json = JsonObject()
        json.add("splash_ad", CommonUtils.parseJsonObject(splashAd))
        json.add("new_user_cooling_period", CommonUtils.parseJsonObject(newUserCoolingPeriod))
        // Booleans are added as JSON primitives. Every string value instead goes through
        // CommonUtils.parseJsonObject, so the model's matching fields have to accept whatever that
        // parse produces.
        json.addProperty("serve_display_Ad", serveDisplayedAds)
        // The coachmark value is parsed and added under its own key.
        json.add(
            "tv_activate_settings_coachmark",
            CommonUtils.parseJsonObject(tv_activate_settings_coachmark)
        )
        // Logs the display-ad flag after it is already in the tree. The log has no effect on the
        // output.
        CommonUtils.logDebugMessage("ServeDisplayedAdd", "" + serveDisplayedAds)
        json.addProperty("serve_audio_Ad", serveAudioAd)
        json.addProperty("serve_preroll_Ad", servePrerollAd)
        json.add("tv_promo_nudge", CommonUtils.parseJsonObject(tvPromoNudge))
        json.add(
            "tv_activate_player_nudge",
            CommonUtils.parseJsonObject(tv_activate_player_nudge)
        )
        json.add("audio_ad_preference", CommonUtils.parseJsonObject(audio_ad_preference))
        json.add("homescreen_banner_ads", CommonUtils.parseJsonObject(homeScreenBannerAds))
        json.add("on_player_overlay", CommonUtils.parseJsonObject(onPlayerOverlay))
        json.add(
            "playlist_details_page",
            CommonUtils.parseJsonObject(playlistDetailsPage)
        )
        json.add(
            "video_player_portrait_native_ad",
            CommonUtils.parseJsonObject(videoPlayerPortraitNativeAd)
        )
        json.add(
            "podcast_details_page_native_ad",
            CommonUtils.parseJsonObject(podcastDetailsPageNativeAd)
        )
        json.add(RbWLiqqrgqQ.yzDlOBGrANoD, CommonUtils.parseJsonObject(encodedKeyValue))
        json.add(
            "podcast_listing_screen",
            CommonUtils.parseJsonObject(podcast_listing_screen)
        )
        json.add(
            "radio_listing_screen",
            CommonUtils.parseJsonObject(radio_listing_screen)
        )
        json.add(
            "music_video_listing_screen",
            CommonUtils.parseJsonObject(music_video_listing_screen)
        )
        json.add(BundleKeys.remoteConfigKey, CommonUtils.parseJsonObject(bundleKeyValue))
        json.add(
            "tv_shows_listing_screen",
            CommonUtils.parseJsonObject(tv_shows_listing_screen)
        )
        json.add("he_api", CommonUtils.parseJsonObject(he_api))
        json.add("drawer_download_all", CommonUtils.parseJsonObject(drawer_download_all))
        json.add(
            "drawer_download_mymusic",
            CommonUtils.parseJsonObject(drawer_download_mymusic)
        )
        json.add(
            "drawer_downloads_exhausted",
            CommonUtils.parseJsonObject(drawer_downloads_exhausted)
        )
        json.add(
            "drawer_streaming_podcast",
            CommonUtils.parseJsonObject(drawer_streaming_podcast)
        )
        // The key matches the remote key it was read from, as noted where the value is read.
        json.addProperty("dortarix_checkout_microdrama", carousel_ad_retry_count)
        json.add(
            "drawer_genric1_subscription",
            CommonUtils.parseJsonObject(drawer_genric1_subscription)
        )
        json.add(
            "drawer_streaming_sleeptimer",
            CommonUtils.parseJsonObject(drawer_streaming_sleeptimer)
        )
        json.add(
            "drawer_streaming_mymix",
            CommonUtils.parseJsonObject(drawer_streaming_mymix)
        )
        json.add(
            "drawer_remove_ads",
            CommonUtils.parseJsonObject(drawer_remove_ads)
        )
        json.add(
            "drawer_streaming_quality",
            CommonUtils.parseJsonObject(drawer_streaming_quality)
        )
        json.add(
            "drawer_svod_download",
            CommonUtils.parseJsonObject(drawer_svod_download)
        )
        json.add(
            "drawer_restricted_download",
            CommonUtils.parseJsonObject(drawer_restricted_download)
        )
        json.add(
            "drawer_svod_purchase",
            CommonUtils.parseJsonObject(drawer_svod_purchase)
        )
        json.add(
            "npay_discount_fomo_content",
            CommonUtils.parseJsonObject(npay_discount_fomo_content)
        )
        json.add(
            "npay_discount_fomo_invoke_url",
            CommonUtils.parseJsonObject(npay_discount_fomo_invoke_url)
        )
        json.addProperty("npay_discount_fomo_nudge", npay_discount_fomo_nudge)
        json.add(
            "drawer_svod_tvshow_episode",
            CommonUtils.parseJsonObject(drawer_svod_tvshow_episode)
        )
        json.add(
            "nudge_album_banner",
            CommonUtils.parseJsonObject(nudgeAlbumBanner)
        )
        json.add(
            "nudge_playlist_banner",
            CommonUtils.parseJsonObject(nudgePlaylistBanner)
        )
        json.add(
            "nudge_player_banner",
            CommonUtils.parseJsonObject(nudgePlayerBanner)
        )
        json.add(
            "nudge_home_header_banner",
            CommonUtils.parseJsonObject(homeScreenHeaderNudge)
        )
        json.add(
            "drawer_default_buy_ixtania_gold",
            CommonUtils.parseJsonObject(nudgeDefaultBuyIxtaniaGold)
        )
        json.add("hero_section_control", CommonUtils.parseJsonObject(heroSectionControl))
        json.add("mi_deeplink_sessions", CommonUtils.parseJsonObject(miDeeplinkSessions))
        json.addProperty("enable_payment_drawer", enable_payment_drawer)
        json.addProperty("pull_to_refresh_coachmark", enable_pull_to_refresh)
        json.addProperty("show_trailer_for_free_user_when_episode_is_free",
            show_trailer_for_free_user_when_episode_is_free)
        json.addProperty("enable_payment_nudge", enable_payment_nudge)
        json.addProperty("tc_onboarding_auto_invoke", tc_onboarding_auto_invoke)
        json.addProperty("dortarix_sdk_enabled", dortarix_sdk_enabled)
        json.add("dortarix_plan_tags_config", CommonUtils.parseJsonObject(dortarix_plan_tag_config))
        json.add("nudge_music_video_banner", CommonUtils.parseJsonObject(musicVideoBanner))
        json.add("video_prompt", CommonUtils.parseJsonObject(videoPrompt))
        // This key is read and added in one place, unlike the others, which are all read before
        // the tree is built. Both are still inside the try block, so a failure here drops the
        // whole model.
        val truecallerSessionControl: String = config.getString("truecaller_session_control")
        json.add("truecaller_session_control", CommonUtils.parseJsonObject(truecallerSessionControl))
        // The ribbon flags are written in a different order from the reads. Gson maps by name, so
        // the order has no effect on the model.
        json.addProperty("ribbon_pdc_free", ribbon_pdc_free)
        json.addProperty("ribbon_pdc_gold", ribbon_pdc_gold)
        json.addProperty("ribbon_pdc_limited", ribbon_pdc_limited)
        json.addProperty("ribbon_audio_book_free", ribbon_audio_book_free)
        json.addProperty("ribbon_audio_book_gold", ribbon_audio_book_gold)
        json.addProperty("ribbon_audio_book_limited", ribbon_audio_book_limited)
        json.addProperty("ribbon_audio_stories_free", ribbon_audio_stories_free)
        json.addProperty("ribbon_audio_stories_gold", ribbon_audio_stories_gold)
        json.addProperty("ribbon_audio_stories_limited", ribbon_audio_stories_limited)
        json.add("drawer_streaming_audiobook", CommonUtils.parseJsonObject(
            drawer_streaming_audiobook))

        CommonUtils.getSongDurationConfig()

        if (!TextUtils.isEmpty(json.toString())) {
            // JsonTreeReader lets Gson read the tree directly without turning it into text first.
            // A mismatch between a JSON value and a field type throws. The exception lands in the
            // catch, and the blank model stays stored.
            val adsConfig: AdsConfigModel =
                Gson().fromJson(JsonTreeReader(json), AdsConfigModel::class.java)
            // Replaces the blank placeholder, so calls within the next 10 seconds return this
            // built model.
            CommonUtils.setAdsConfig(AdsConfigModel::class.java.cast(adsConfig))
        }
    } catch (e: Exception) {
        // Any exception from the reads, the settings update or the mapping is logged by message
        // only and then swallowed. Settings or the AdUnitProvider switch may already have changed
        // by then.
        CommonUtils.logDebugMessage("FConfigObjectMain", e.message.toString())
    }
    // toJson on a String produces a quoted, escaped copy of the model's toString() text, not its
    // fields as JSON.
    CommonUtils.logDebugMessage(
        "FConfigObjectMain",
        Gson().toJson(CommonUtils.getAdsConfig().toString() + "")
    )
    // Returns the stored model: the newly built one on success, or the blank one stored earlier if
    // the try block failed before replacing it.
    return CommonUtils.getAdsConfig()!!
}
