package session

/** A controller's request to a library session; [Params] its extras. */
object SessionRequest {
    class Params(val extras: android.os.Bundle = android.os.Bundle())
}
