package t8

/** The Facebook SDK's GraphRequest under its R8 name: the reply callback an upload hands in. */
object GraphRequest {
    interface ResponseCallback : com.facebook.GraphRequest.Callback
}
