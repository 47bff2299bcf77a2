package app.sdk

/** The payment screen's SDK task callbacks (a marker its handlers carry). */
object SdkTasks {
    interface Callback
}
