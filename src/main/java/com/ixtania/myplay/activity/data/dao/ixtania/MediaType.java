package com.ixtania.myplay.activity.data.dao.ixtania;

import com.google.gson.annotations.SerializedName;

/** The kinds of item the catalog serves. The backend writes them in lower case ("track"). */
public enum MediaType {
    @SerializedName(value = "track", alternate = {"TRACK", "song"})
    TRACK,
    @SerializedName(value = "album", alternate = {"ALBUM"})
    ALBUM,
    @SerializedName(value = "playlist", alternate = {"PLAYLIST"})
    PLAYLIST,
    @SerializedName(value = "my_playlist", alternate = {"MY_PLAYLIST"})
    MY_PLAYLIST,
    @SerializedName(value = "video", alternate = {"VIDEO"})
    VIDEO,
    @SerializedName(value = "video_playlist", alternate = {"VIDEO_PLAYLIST"})
    VIDEO_PLAYLIST,
    @SerializedName(value = "artist", alternate = {"ARTIST"})
    ARTIST,
    @SerializedName(value = "artist_old", alternate = {"ARTIST_OLD"})
    ARTIST_OLD,
    @SerializedName(value = "podcast", alternate = {"PODCAST"})
    PODCAST,
    @SerializedName(value = "podcast_album", alternate = {"PODCAST_ALBUM"})
    PODCAST_ALBUM,
    @SerializedName(value = "live", alternate = {"LIVE"})
    LIVE;

    /** The type named by {@code name} in any letter case ("song" is a track); null if none. */
    public static MediaType getMediaItemByName(String name) {
        if (name == null) {
            return null;
        }
        if (name.equalsIgnoreCase("song")) {
            return TRACK;
        }
        for (MediaType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /** The name shown to people and sent with analytics events. */
    public static String getMediaItemName(MediaType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case TRACK:
                return "Song";
            case ALBUM:
                return "Album";
            case PLAYLIST:
            case MY_PLAYLIST:
                return "Playlist";
            case VIDEO:
                return "Video";
            case VIDEO_PLAYLIST:
                return "Video Playlist";
            case ARTIST:
                return "Artist";
            case ARTIST_OLD:
                return "On Demand Radio";
            case PODCAST:
            case PODCAST_ALBUM:
                return "Podcast";
            case LIVE:
                return "Live Radio";
            default:
                return type.name();
        }
    }
}
