package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** App Theme as the backend sends it. */
public class AppTheme implements Serializable {

    private String darkImageUrl;
    private String lightImageUrl;
    private String darkImage;
    private String lightImage;

    public String getDarkImageUrl() {
        return darkImageUrl;
    }

    public String getLightImageUrl() {
        return lightImageUrl;
    }

    public String getDarkImage() {
        return darkImage;
    }

    public String getLightImage() {
        return lightImage;
    }
}
