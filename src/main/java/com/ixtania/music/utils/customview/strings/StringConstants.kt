package com.ixtania.music.utils.customview.strings

/** Names the login events carry. */
object StringConstants {
    /** How the user is signing in; the OTP screen signs in by mobile number. */
    @JvmField var loginMethodName = "Mobile"
}
