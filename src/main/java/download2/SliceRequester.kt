/*
 * Sets out the contract for a closeable component that opens, closes and controls HTTP responses
 * for ranged file requests. A caller asks getSupportedModes which concurrency modes apply, picks
 * one with chooseMode, and opens a response wrapped in HttpResponseHolder. It later hands that
 * response to closeResponse, and uses remove, delete and pause to act on a request.
 */
package download2

import android.net.Uri
import java.io.Closeable
import java.io.InputStream

interface SliceRequester<T, R> : Closeable {

    enum class ConcurrencyMode { SEQUENTIAL, PARALLEL }

    fun getSupportedModes(request: RangeRequest): Set<ConcurrencyMode>

    fun chooseMode(request: RangeRequest, supportedModes: Set<ConcurrencyMode>): ConcurrencyMode

    class RangeRequest(
        val url: String,
        headers: LinkedHashMap<String, String>,
        val file: String,
        fileUri: Uri,
        val requestMethod: String,
        val extras: DownloadExtras
    ) {
        /**
         * Keeps the constructor's LinkedHashMap behind the read-only Map type, so callers see the
         * headers in their insertion order but cannot change them through this property.
         */
        val headers: Map<String, String> = headers
    }

    fun openResponse(
        request: RangeRequest,
        options: ResponseOptions
    ): HttpResponseHolder

    class HttpResponseHolder(
        val statusCode: Int,
        val acceptsRanges: Boolean,
        @JvmField val contentLength: Long,
        val byteStream: InputStream?,
        @JvmField val request: RangeRequest,
        @JvmField val hash: String,
        val responseHeaders: Map<String, List<String>>,
        val completed: Boolean,
        extra: String?
    ) {

        /**
         * These getters return the same values as the matching properties, for callers that use
         * method-style access.
         */
        fun isCompleted() = completed

        fun getContentLength() = contentLength

        fun getHash() = hash

        fun getRequest() = request

        fun acceptsRanges() = acceptsRanges
    }

    fun closeResponse(response: HttpResponseHolder)
    fun remove(requestLike: RangeRequest)
    fun delete(requestLike: RangeRequest)
    fun pause(requestLike: RangeRequest)
    fun hasRequestHeader(requestLike: RangeRequest, header: String): Boolean
}
