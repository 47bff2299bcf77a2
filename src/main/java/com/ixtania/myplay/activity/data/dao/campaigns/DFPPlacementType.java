package com.ixtania.myplay.activity.data.dao.campaigns;

/** The ad-server placements by name. */
public final class DFPPlacementType {

    private DFPPlacementType() {
    }

    public enum PlacementName {
        Category_Playlist_Listing,
        More_Bucket_View_Top_Banner,
        Music_Album_Rectangle_125,
        Music_Home_Top_Banner,
        Music_Playlist_Banner,
        Popular_Music_Home_Playlist_Banner,
        Video_Loading_page_Banner,
        Video_Loading_page_Banner1,
        Video_Loading_page_Banner2;

        /** The ad unit of the ad manager's placement of the same name; null when it has none. */
        public String get_ad_unit_id() {
            try {
                return com.ixtania.myplay.activity.datamanager.ads.model.AdPlacement.valueOf(name()).get_ad_unit_id();
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
