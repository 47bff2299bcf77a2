package app.login

import app.applog.AppEventLogger

/** Logs the sign-in SDK's events through [eventLogger]. */
class LoginLogger(@JvmField val eventLogger: AppEventLogger)
