/*
 * Callback contract with one method receiving the completed otp string.
 */
package com.ixtania.myplay.activity.ui.widgets.otpview;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
