package sdk

import com.facebook.GraphRequestBatch

/** Graph API requests sent together. */
class RequestBatch(val requests: List<ApiRequest>) {
    val batch = GraphRequestBatch(requests.map { it.request })
}
