/*
 * Lists the screens and contexts that content can be reached from. Each constant is bound to a
 * fixed string label, which toString returns instead of the constant name. Labels mix lower-case
 * snake case with spaced, capitalised forms such as "Mini Player", and one label can belong to
 * more than one constant.
 */
package com.ixtania.myplay.activity.util;

public enum PageSource {
    music("music"),
    musicTv("music_tv"),
    video("video"),
    radio("radio"),
    video_related("similar_video"),
    videoalbum("videoalbum"),
    playervideos("player_videos"),
    musicvideos("musicvideos"),
    live_radio("live_radio"),
    on_demand_radio("on_demand_radio"),
    discovery("discovery"),
    search("search"),
    song_detail("song_detail"),
    album_detail("album_detail"),
    playlist_detail("playlist_detail"),
    recently_played("Recently Played"),
    /**
     * Shares the label "notification" with the notification constant, so toString cannot tell the
     * two apart.
     */
    ad_deeplink("notification"),
    playersimilar("player_similar"),
    auto("auto_play"),
    userprofile("userprofile"),
    /**
     * Its label my_favorites differs from the constant name, as my_playlist does for myplaylist.
     */
    favorites("my_favorites"),
    mystream("mystream"),
    myplaylist("my_playlist"),

    offlinemusic("offline"),
    playeralbum("playeralbum"),
    downloads("downloads"),
    playermediafeatured("player_media_featured"),
    miniplayer("Mini Player"),
    queue("Queue"),
    potrait("Potrait Player"),
    landscape("Landscape Player"),
    similar_tab("Similar tab"),
    fullplayer("Full Player"),
    musicmore("music_more"),
    similaralbum("similar_album"),
    similarplaylist("similar_playlist"),
    similarPodcast("similar_podcast"),
    notification("notification"),
    spotlight("Spotlight"),
    recommended_album("recommended_album"),
    recommended_playlist("recommended_playlist"),
    recommended_artist_radio("recommended_artist_radio"),
    recommended_song("recommended_song"),
    recommended_podcast("recommended_podcast"),
    mood_radio("mood_radio"),
    era_radio("era_radio"),
    artist_detail("artist_detail"),
    podcast_detail("podcast_detail"),
    similar_artist_detail("similar_artist"),

    video_playlist("video_playlist"),
    video_bucket_more("video_bucket_more"),
    video_bucket("video_bucket"),
    video_playlist_more("video_playlist_more"),
    home_Page_video_bucket("home_page_video_bucket"),
    playlist_page("playlist_page"),

    //offline
    offlineplaylist("offline_playlist"),
    /**
     * The offline_* labels are distinct from offlinemusic, whose label is just "offline".
     */
    offlinealbum("offline_album"),
    offlinesong("offline_song"),
    offlinevideo("offline_video"),

    artist_radio("artist_radio"),
    artist_song("artist_songs"),
    artist_album("artist_albums"),
    artist_playlist("artist_playlists"),
    podcast("podcast"),
    my_music_artist_radio("my_music_artist_radio"),

    //playlists
    my_playlist_all("my_playlist_all"),
    my_playlist_me("my_playlist_me"),
    my_playlist_favorites("my_playlist_favorites"),
    my_playlist_downloads("my_playlist_downloads"),

    //favorites
    my_favorites_songs("my_favorites_songs"),
    my_favorites_playlists("my_favorites_playlists"),
    my_favorites_videos("my_favorites_videos"),
    my_favorites_podcasts("my_favorites_podcasts"),
    my_favorites_episodes("my_favorites_episodes"),
    my_favorites_albums("my_favorites_albums"),
    my_favorites_artists("my_favorites_artists"),
    my_favorites_video_playlists("my_favorites_video_playlists"),
    recently_downloaded("recently_downloaded");



    /**
     * Set once per constant by the constructor; valueOf still matches constant names, not these
     * labels.
     */
    private String value;

    private PageSource(String value) {
        this.value = value;
    }

    /**
     * Returns the label, so string concatenation and logging yield it rather than the constant
     * name; recently_played, for example, prints as "Recently Played".
     */
    @Override
    public String toString() {
        return value;
    }

}
