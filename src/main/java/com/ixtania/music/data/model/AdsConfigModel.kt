package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The ads and nudge settings built from remote config (fetchFirebaseAdsConfig): each JSON-valued
 * key becomes a nested object, each boolean key a flag. An absent key keeps the default here, so
 * a model built from nothing has empty sections rather than nulls.
 */
data class AdsConfigModel(
    @SerializedName("splash_ad")
    var splashAd: SplashAd? = null,
    @SerializedName("new_user_cooling_period")
    var newUserCoolingPeriod: NewUserCoolingPeriod = NewUserCoolingPeriod(),
    @SerializedName("serve_display_Ad")
    var serveDisplayAd: Boolean = false,
    @SerializedName("tv_promo_nudge")
    var tv_promo_nudge: TvPromoNudge = TvPromoNudge(),
    @SerializedName("tv_activate_player_nudge")
    var tv_activate_player_nudge: TvActivatePlayerNudge = TvActivatePlayerNudge(),
    @SerializedName("playlist_details_page")
    var playlistDetailsPage: NativeAdPlacement = NativeAdPlacement(),
    @SerializedName("video_player_portrait_native_ad")
    var videoPlayerPortraitNativeAd: NativeAdPlacement = NativeAdPlacement(),
    @SerializedName("npay_discount_fomo_nudge")
    var npay_discount_fomo_nudge: Boolean = false,
    @SerializedName("npay_discount_fomo_content")
    var npay_discount_fomo_content: NpayDiscountFomoContent = NpayDiscountFomoContent(),
    @SerializedName("npay_discount_fomo_invoke_url")
    var npay_discount_fomo_invoke_url: NpayDiscountFomoInvokeUrl = NpayDiscountFomoInvokeUrl(),
    @SerializedName("nudge_album_banner")
    var nudgeAlbumBanner: NudgeBanner = NudgeBanner(),
    @SerializedName("nudge_playlist_banner")
    var nudgePlaylistBanner: NudgeBanner = NudgeBanner(),
    @SerializedName("nudge_player_banner")
    var nudgePlayerBanner: NudgeBanner = NudgeBanner(),
    @SerializedName("nudge_home_header_banner")
    var nudgeHomeHeaderBanner: NudgeBanner = NudgeBanner(),
    @SerializedName("nudge_music_video_banner")
    var nudge_music_video_banner: NudgeBanner = NudgeBanner(),
    @SerializedName("mi_deeplink_sessions")
    var miDeeplinkSessions: MiDeeplinkSessions = MiDeeplinkSessions(),
    @SerializedName("enable_payment_nudge")
    var enablePaymentNudge: Boolean = false,
    @SerializedName("dortarix_sdk_enabled")
    var dortarixSdkEnabled: Boolean = false,
    @SerializedName("dortarix_checkout_microdrama")
    var dortarix_checkout_microdrama: Boolean = false,
    @SerializedName("pull_to_refresh_coachmark")
    var pull_to_refresh_coachmark: Boolean = false,
    @SerializedName("show_trailer_for_free_user_when_episode_is_free")
    var show_trailer_for_free_user_when_episode_is_free: Boolean = false,
    @SerializedName("video_prompt")
    var video_prompt: VideoPrompt = VideoPrompt(),
    @SerializedName("audio_ad_preference")
    var audio_ad_preference: AudioAdPreference = AudioAdPreference(),
    @SerializedName("dortarix_plan_tags_config")
    var dortarixPlanTagsConfig: PlanTagsConfig = PlanTagsConfig(),
    /** The plan sheets' texts by language: a movie's purchase, its download, a TV show's episode. */
    @SerializedName("drawer_svod_purchase")
    var drawerSvodPurchase: Map<String, String>? = null,
    @SerializedName("drawer_svod_download")
    var drawerSvodDownload: Map<String, String>? = null,
    @SerializedName("drawer_svod_tvshow_episode")
    var drawerSvodTvshowEpisode: Map<String, String>? = null
) {
    /** The offer tag over each of the plan page's first four plans. */
    data class PlanTagsConfig(
        var plan_id: PlanTags? = null
    )

    data class PlanTags(
        var planId_1: PlanTag? = null,
        var planId_2: PlanTag? = null,
        var planId_3: PlanTag? = null,
        var planId_4: PlanTag? = null
    )

    /** [format] "image" or "gif" shows [values] as an image URL, else as text; by language. */
    data class PlanTag(
        var tag: String? = null,
        var format: String? = null,
        var values: Map<String, String>? = null
    )

    /** A played song counts toward the next audio ad once it ran [minPlayDurationSeconds]. */
    data class AudioAdPreference(
        var minPlayDurationSeconds: Int = 0
    )

    data class SplashAd(
        var maxWaiting: Int = 0,
        var splashType: String? = null
    )

    data class NewUserCoolingPeriod(
        var coolingDays: Int = 0
    )

    /** Where native ads go in a list: the first after [firstAdPositionAfterRows] rows, then every [repeatFrequencyAfterRows]. */
    data class NativeAdPlacement(
        var displayAd: Boolean = false,
        var firstAdPositionAfterRows: Int = 0,
        var repeatFrequencyAfterRows: Int = 0
    )

    /** Button texts are keyed by language code. */
    data class NudgeBehavior(
        var enabled: Boolean = false,
        var max_app_sessions_to_show: Int = 0,
        var primary_cta_txt: Map<String, String> = emptyMap(),
        var secondary_cta_enabled: Boolean = false,
        var secondary_cta_txt: Map<String, String> = emptyMap()
    )

    data class TvPromoNudge(
        var promo_image: String = "",
        var same_wifi_behavior: NudgeBehavior = NudgeBehavior(),
        var promotional_behavior: NudgeBehavior = NudgeBehavior()
    )

    data class TvActivatePlayerNudge(
        var cooldown_period_days: Int = 0,
        var promotional_behavior: NudgeBehavior = NudgeBehavior()
    )

    data class NpayDiscountFomoContent(
        var primary_text: String = "",
        var offer_text: String = "",
        var cta_text: String = ""
    )

    data class NpayDiscountFomoInvokeUrl(
        var callback_url: String = ""
    )

    /** A nudge banner: [ft] is the image for Wi-Fi, [nonft] for other connections. */
    data class NudgeBanner(
        var enable_dortarix_sdk: Boolean = false,
        var ft: Ft? = null,
        var nonft: Nonft? = null
    )

    data class Ft(
        var image_url: String? = null
    )

    data class Nonft(
        var image_url: String? = null
    )

    data class MiDeeplinkSessions(
        var deep_link_url: String = ""
    )

    data class VideoPrompt(
        var video_id: String = ""
    )
}
