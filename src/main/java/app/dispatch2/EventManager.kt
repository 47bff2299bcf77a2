package app.dispatch2

import app.analytics.event.LoginEmailFilledEvent

/** The app's analytics event manager, under the name the login screen's OTP observer (LoginCallback) uses. */
typealias EventManager = app.analytics2.EventManager

/** The login's "email filled" step, sent once an OTP was asked for (no details). */
fun EventManager.postEmailFilledEvent() = sendEvent(LoginEmailFilledEvent(HashMap()))
