package app.state

/** The state of a request as published to the screens through [Resource]. */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
