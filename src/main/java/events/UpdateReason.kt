package events

/** Why a download group changed, as its dispatcher reads it (a block's progress is not posted). */
enum class UpdateReason {
    DOWNLOAD_BLOCK_UPDATED
}
