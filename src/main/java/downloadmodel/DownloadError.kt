package downloadmodel

/** Why a downloads lookup gave nothing: the asked download does not exist. */
enum class DownloadError {
    REQUEST_DOES_NOT_EXIST
}
