package com.ixtania.myplay.activity.datamanager.ads.model;

import java.util.Locale;

/**
 * The places in the older screens where an ad may show, each with the ad format it takes (BANNER,
 * LARGE_BANNER, MEDIUM_RECTANGLE, FLUID or a pair of them). Its ad unit is named after the place,
 * under the app's ad network path.
 */
public enum AdPlacement {
    Album_Detail_Banner("BANNER"),
    ArtistDetail_Listing_Banner1("BANNER"),
    ArtistDetail_Listing_Banner2("BANNER"),
    Home_Category_Playlist("FLUID"),
    Home_Category_Playlist_Large("FLUID,MEDIUM_RECTANGLE"),
    Home_Listing_Banner1("FLUID,LARGE_BANNER"),
    Home_Listing_Banner2("FLUID,LARGE_BANNER"),
    Home_Listing_Banner3("FLUID,LARGE_BANNER"),
    Home_Listing_Banner4("FLUID,LARGE_BANNER"),
    Home_Listing_Banner5("FLUID,LARGE_BANNER"),
    Home_Listing_Banner6("FLUID,LARGE_BANNER"),
    Home_User_For_Banner_1("FLUID,LARGE_BANNER"),
    Home_User_For_Banner_2("FLUID,LARGE_BANNER"),
    Home_User_For_Banner_3("FLUID,LARGE_BANNER"),
    LinearTv_Landscape_Banner("BANNER"),
    LinearTv_Portrait_Banner("BANNER"),
    More_Bucket_View_Top_Banner("BANNER"),
    My_Music_Landing_Spot1("MEDIUM_RECTANGLE"),
    My_Music_Landing_Spot2("MEDIUM_RECTANGLE"),
    My_Music_Landing_Spot3("MEDIUM_RECTANGLE"),
    My_Playlist_Spot1("MEDIUM_RECTANGLE"),
    My_Playlist_Spot2("MEDIUM_RECTANGLE"),
    My_Playlist_Spot3("MEDIUM_RECTANGLE"),
    Offline_Music("LARGE_BANNER"),
    Player_Queue("LARGE_BANNER"),
    Playlist_Detail_Banner("BANNER"),
    Radio_Listing_Banner("BANNER"),
    Radio_Listing_Square("MEDIUM_RECTANGLE"),
    Splash_Ad_Audio_Player("MEDIUM_RECTANGLE"),
    Video_Home_Banner("BANNER"),
    Video_Loading_page_Banner("BANNER"),
    Video_Loading_page_Banner1("BANNER"),
    Video_Loading_page_Banner2("BANNER"),
    Video_Playlist_page_Banner("BANNER"),
    Video_Playlist_page_Banner1("BANNER");

    private static final String AD_UNIT_PATH = "/myplay/";

    private final String adType;

    AdPlacement(String adType) {
        this.adType = adType;
    }

    public String get_ad_type() {
        return adType;
    }

    public String get_ad_unit_id() {
        return AD_UNIT_PATH + name().toLowerCase(Locale.ROOT);
    }

    /** The place's unit on the second ad network, under that network's path. */
    public String get_vmax_unit_id() {
        return AD_UNIT_PATH + "vmax/" + name().toLowerCase(Locale.ROOT);
    }
}
