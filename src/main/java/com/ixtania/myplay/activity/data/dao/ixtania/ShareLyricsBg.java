package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Share Lyrics Bg as the backend sends it. */
public class ShareLyricsBg implements Serializable {

    private String bgColor;
    private String bgImagePath;
    private String textColor;
    private int id;

    public ShareLyricsBg() {
    }

    /** A background of the share card: a colour or an image, with the text colour it takes. */
    public ShareLyricsBg(int id, String bgColor, String bgImagePath, String textColor) {
        this.id = id;
        this.bgColor = bgColor;
        this.bgImagePath = bgImagePath;
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImagePath() {
        return bgImagePath;
    }

    public String getTextColor() {
        return textColor;
    }
}
