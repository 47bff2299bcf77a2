package com.ixtania.myplay.activity.data.dao.ixtania;

/** The sign-in and account operations of the login endpoint. */
public enum IxtaniaLoginType {
    signup_login_field,
    myplay_login,
    myplay_signup,
    myplay_signup_validation,
    mobile_login,
    silent_login,
    gigya_login,
    forgot_password,
    generate_pin,
    generate_otp,
    validate_pin,
    email_verification
}
