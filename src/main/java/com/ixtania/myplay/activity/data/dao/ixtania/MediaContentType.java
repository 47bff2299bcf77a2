package com.ixtania.myplay.activity.data.dao.ixtania;

import com.google.gson.annotations.SerializedName;

/** Whether an item is music, video, radio or a podcast. */
public enum MediaContentType {
    @SerializedName(value = "music", alternate = {"MUSIC", "audio"})
    MUSIC,
    @SerializedName(value = "video", alternate = {"VIDEO"})
    VIDEO,
    @SerializedName(value = "radio", alternate = {"RADIO"})
    RADIO,
    @SerializedName(value = "podcast", alternate = {"PODCAST"})
    PODCAST
}
