package device

/** The camera device's controller: its state (4 opening, 7 reopening …), and the retry and timeout steps of its state handler. */
open class DeviceController {
    @JvmField var state = 1
    @JvmField var opens = 0
    @JvmField var forcedOpens = 0

    open fun open(fromRetry: Boolean) {
        opens++
    }

    open fun forceOpen(fromRetry: Boolean) {
        forcedOpens++
    }

    open fun onTimeout() {
        state = 1
    }

    class StateHandler(@JvmField val outer: DeviceController) {
        @JvmField var forceOpenOnRetry = false

        fun shouldForceOpen(): Boolean = forceOpenOnRetry

        class RetryTask(@JvmField val parent: StateHandler) {
            @JvmField var cancelled = false
        }
    }

    class TimeoutTask(@JvmField val outer: DeviceController)
}
