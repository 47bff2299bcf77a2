// Stands in for the MoEngage push module's coupon action (not served): the code a click shows.
package com.moengage.pushbase.model.action;

public class CouponAction extends Action {

    public final String couponCode;

    public CouponAction(String type, String couponCode) {
        super(type);
        this.couponCode = couponCode;
    }

    @Override
    public String toString() {
        return "CouponAction(couponCode=" + couponCode + ")";
    }
}
