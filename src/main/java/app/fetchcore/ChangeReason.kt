package app.fetchcore

/** Why an observed download changed. */
enum class ChangeReason { OBSERVER_ATTACHED, DOWNLOAD_ADDED, DOWNLOAD_QUEUED, DOWNLOAD_COMPLETED, DOWNLOAD_REMOVED, DOWNLOAD_DELETED }
