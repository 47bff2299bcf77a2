package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/**
 * Where a user's subscription stands: the subscription itself (status 1 when there is one), the
 * plan, the user and the auto-renewal.
 */
public class SubscriptionStatusResponse implements Serializable {

    /** The user's subscription as the backend reports it. */
    public static class Subscription implements Serializable {
        private int status;
        private boolean active;
        private boolean trialFlag;
        private int freeTrialTaken;
        private int planCode;
        private String planName;
        private String planType;
        private String billingCycle;
        private String startDate;
        private String endDate;
        private String currency;
        private int coins;
        private String paymentSource;
        private String paymentDetail;

        public int getStatus() {
            return status;
        }

        public boolean isActive() {
            return active;
        }

        public boolean getTrialFlag() {
            return trialFlag;
        }

        public int getFreeTrialTaken() {
            return freeTrialTaken;
        }

        public int getPlanCode() {
            return planCode;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanType() {
            return planType;
        }

        public String getBillingCycle() {
            return billingCycle;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCurrency() {
            return currency;
        }

        public int getCoins() {
            return coins;
        }

        public String getPaymentSource() {
            return paymentSource;
        }

        public String getPaymentDetail() {
            return paymentDetail;
        }
    }

    private Subscription subscription;
    private SubscriptionPlan plan;
    private SubscriptionUser user;
    private SubscriptionAutoRenewal renewal;

    public Subscription getSubscription() {
        return subscription;
    }

    public SubscriptionPlan getPlan() {
        return plan;
    }

    public SubscriptionUser getUser() {
        return user;
    }

    public SubscriptionAutoRenewal getRenewal() {
        return renewal;
    }
}
