package app.session

/** A controller's callback binder, by which the session finds the controller. */
interface SessionCallbackBinder : android.os.IInterface
