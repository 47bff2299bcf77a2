package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** My Music Offline Item as the backend sends it. */
public class MyMusicOfflineItem implements Serializable {

    private boolean showMessage;
    private String title;
    private String bottomText;
    private String mediaItem;

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getMediaItem() {
        return mediaItem;
    }
}
