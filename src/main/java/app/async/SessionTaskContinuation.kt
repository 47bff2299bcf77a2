package app.async

/** What runs after a controller's task: its session, request and state. */
class SessionTaskContinuation(
    val state: MediaSessionState,
    val event: ControllerRegistry.PlaybackEvent,
    val taskState: MediaSessionCallbackHelper.TaskState
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = if (state.isReleased()) MediaErrorHandler(-100) else result
}
