// Stands in for the MoEngage push module's callback for a push that arrives while its app's SDK is
// not initialised (not served): the app handles it.
package listeners

fun interface PushCallback {
    fun handle()
}
