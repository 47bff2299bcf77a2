package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Badges And Coins as the backend sends it. */
public class BadgesAndCoins implements Serializable {

    private int type;
    private String topMessage;
    private String coins;
    private String bottomMessage;

    public int getType() {
        return type;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public String getCoins() {
        return coins;
    }

    public String getBottomMessage() {
        return bottomMessage;
    }
}
