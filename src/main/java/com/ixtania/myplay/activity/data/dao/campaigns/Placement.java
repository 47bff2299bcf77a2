package com.ixtania.myplay.activity.data.dao.campaigns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.data.dao.ixtania.*;
import com.ixtania.myplay.activity.playlist.*;

/** Placement as the backend sends it. */
public class Placement implements Serializable {

    private String campaignID;

    public String getCampaignID() {
        return campaignID;
    }
}
