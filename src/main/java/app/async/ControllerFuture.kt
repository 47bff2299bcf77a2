package app.async

/** A media controller still being connected; cancelled, the controller it yields is released. */
class ControllerFuture : app.futures.BaseFuture() {
    companion object {
        @JvmField var flags = 0
    }
}
