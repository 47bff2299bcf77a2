package com.ixtania.myplay.activity.util;

/**
 * Names of the older screens' analytics events, their attributes and the values those take;
 * each name is sent as written ({@code toString()}).
 */
public final class FlurryConstants {

    private FlurryConstants() {
    }

    public enum FlurryAllPlayer {
        ClearQueue, DeleteSong, PlayerQueueViewed
    }

    public enum FlurryMediaDetailActions {
        ActionTaken
    }

    public enum FlurryEventAction {
        Chromecast, Minimize, Next, Play, Previous, Share_Initiated, ThreedotMenu
    }

    public enum FlurryEventCategory {
        DynamicLyrics, Player, VideoFullPlayer, VideoPlayerSimilar
    }

    public enum FlurryEventName {
        DiscoveryResultClicked, Download, LocalSongsPlayAll, OfflineLocalSongsTab, OfflineSongsPlayAll, PlaylistDetail, SimilarSongsResultClicked, SongSelectedForPlay, TappedOnAnyRelatedVideo, TileClicked, VideoSelected
    }

    public enum FlurryKeys {
        Album, LocalSongSelectedForPlay, LocalSongsAddedToQueue, OfflineMusic, Playlist, SearchResult, Section, Song, Source, SourceSection, SubSection, Title, TitleContentID, TitleOfTheSong, Type, Video
    }

    public enum FlurrySourceSection {
        Search
    }

    public enum FlurrySubSectionDescription {
        DiscoveryResults, FullPlayerSimilarSongs, OfflineMusic, SongDetail
    }

    public enum FlurrySubscription {
        LoggedIn, SourcePage, TapsOnUpgrade
    }

    public enum IxtaniaSource {
        ad_deeplink, music, offlinemusic, recommended_album, recommended_artist_radio, recommended_playlist, spotlight, video_bucket, video_playlist
    }

    public enum FlurrySourceDescription {
        TapOnPlayButtonTile, TapOnSongTile
    }

    public enum FlurryDiscoveryParams {
        SongNamePlayed
    }
}
