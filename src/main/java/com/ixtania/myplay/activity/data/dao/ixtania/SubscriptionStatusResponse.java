package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Subscription Status Response as the backend sends it. */
public class SubscriptionStatusResponse implements Serializable {

    private String subscription;
    private String plan;
    private String user;
    private String renewal;

    public String getSubscription() {
        return subscription;
    }

    public String getPlan() {
        return plan;
    }

    public String getUser() {
        return user;
    }

    public String getRenewal() {
        return renewal;
    }
}
