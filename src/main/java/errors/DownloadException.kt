package errors

/** A download failed, with the fetch library's reason (empty_response_body, request_not_successful…). */
class DownloadException(message: String) : Exception(message)
