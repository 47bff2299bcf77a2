package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Subscription Plan as the backend sends it. */
public class SubscriptionPlan implements Serializable {

    private String benefits;
    private String totalDays;
    private String remainingDays;
    private String planTitle;
    private String startDate;
    private String endDate;
    private String planName;
    private int unsubscribeFlag;

    public String getBenefits() {
        return benefits;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPlanName() {
        return planName;
    }

    public int getUnsubscribeFlag() {
        return unsubscribeFlag;
    }
}
