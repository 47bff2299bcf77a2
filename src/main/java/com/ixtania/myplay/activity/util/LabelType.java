/*
 * A fixed set of UI labels, each carrying the text shown for it, which toString returns in place
 * of the constant name.
 */
package com.ixtania.myplay.activity.util;

public enum LabelType {

    /**
     * valueOf matches the constant names, while the text in brackets is only what toString yields.
     */
    Yes("Yes"),
    No("No"),
    Album("Album"),
    Playlist("Playlist"),
    Radio("Radio"),
    PlaylistTab("Playlist Tab"),
    PodcastEpisodeTab("Podcast Episode Tab"),
    PodcastAlbumATab("Podcast Album Tab"),

    VideoPlaylistTab("Video Playlist Tab"),
    AlbumTab("Album Tab"),

    SongsTab("Songs Tab"),
    VideoTab("Video Tab"),
    OnDeviceTab("On Device Tab"),
    Song("Song"),
    TopResult("Top Result"),
    Download("Download"),
    PlayNext("Play Next"),
    Addtoqueue("Add to queue"),
    AddtoPlaylist("Add to Playlist"),
    ViewAlbum("View Album"),
    ViewDetails("View Details"),
    Share("Share"),
    Online("Online"),
    Offline("Offline"),
    Local("Local"),
    Pro("Pro"),
    Free("Free"),
    Similar("Similar"),
    Trivia("Trivia"),
    Lyrics("Lyrics"),
    Info("Info"),
    Comment("Comment"),
    Video("Video"),
    Comments("Comments"),
    AudioSettings("Audio Settings"),
    EqualizerSettings("Equalizer Settings"),
    SleepMode("Sleep Mode"),
    GymMode("Gym Mode"),
    WhatsApp("WhatsApp"),
    Facebook("Facebook"),
    Pinterest("Pinterest"),
    Instagram("Instagram"),
    Email("Email"),
    Other("Other"),
    All("All"),
    Happy("Happy"),
    Chill("Chill"),
    Sad("Sad"),
    Ecstatic("Ecstatic"),
    ChilledOut("Chilled Out"),
    Party("Party"),
    Romance("Romance"),
    Auto("Auto"),
    Low("Low"),
    Medium("Medium"),
    High("High"),
    /**
     * Channel_name keeps its underscore in the display text as well.
     */
    Channel_name("Channel_name");


    /**
     * Display text for the constant; it can differ from the name, as PlaylistTab gives "Playlist
     * Tab".
     */
    private String value;

    LabelType(String value) {
        this.value = value;
    }

    /**
     * String concatenation and adapters show the display text, but name() still gives the constant
     * name and valueOf("Playlist Tab") throws.
     */
    @Override
    public String toString() {
        return value;
    }
}
