package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/**
 * A downloaded song's row in My Music: the song (null for the empty section's message), the
 * section title over the first row, and the text under the last row (the download limit, or the
 * subscribe offer, whose "Subscribe now!" is then a link).
 */
public class MyMusicOfflineItem implements Serializable {

    public boolean needToShowSubscribeButton;
    private String title;
    private String bottomText;
    private MediaItem mediaItem;

    public MyMusicOfflineItem(MediaItem mediaItem, String title, String bottomText) {
        this.mediaItem = mediaItem;
        this.title = title;
        this.bottomText = bottomText;
    }

    public void setShowMessage(boolean showMessage) {
        this.needToShowSubscribeButton = showMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getBottomText() {
        return bottomText;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
