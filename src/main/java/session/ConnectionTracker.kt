package session

/**
 * The session's connected controllers, looked up either way: a package's controller entry, and
 * the package a controller's callback belongs to.
 */
class ConnectionTracker {
    val controllersByPackage = HashMap<String, Session.ControllerEntry>()
    val packagesByCallback = HashMap<Any, String>()
}
