package eventreporter

/** The e-mail-filled sign-in event, under the name the login callbacks import it by. */
typealias EmailFilledEvent = app.analytics.event.LoginEmailFilledEvent
