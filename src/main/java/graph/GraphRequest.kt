package graph

/** The Facebook SDK's Graph request: its ResponseCallback is GraphRequest.Callback. */
interface GraphRequest {
    interface ResponseCallback : com.facebook.GraphRequest.Callback
}
