package com.ixtania.myplay.activity.data.dao.ixtania;

/** Redeem Coupon Type values as the app and its backend name them. */
public enum RedeemCouponType {
    VALIDATE_COUPON
}
