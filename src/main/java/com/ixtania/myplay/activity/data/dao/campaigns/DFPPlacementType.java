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
        Video_Loading_page_Banner2
    }
}
