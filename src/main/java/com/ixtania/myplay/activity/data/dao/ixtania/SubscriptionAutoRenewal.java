package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Subscription Auto Renewal as the backend sends it. */
public class SubscriptionAutoRenewal implements Serializable {

    private int status;
    private String date;

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
