package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ixtania.myplay.activity.playlist.*;

/** Subscription Plan as the backend sends it. */
public class SubscriptionPlan implements Serializable {

    private List<String> benefits;
    private int totalDays;
    private int remainingDays;
    private String planTitle;
    private String startDate;
    private String endDate;
    private String planName;
    private int unsubscribeFlag;
    private String planCode;

    public List<String> getBenefits() {
        return benefits;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getRemainingDays() {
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

    public String getPlanCode() {
        return planCode;
    }

    public int getUnsubscribeFlag() {
        return unsubscribeFlag;
    }
}
