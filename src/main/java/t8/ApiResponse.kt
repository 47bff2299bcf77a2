package t8

/** The Facebook SDK's GraphResponse under the name the ANR upload callback reads. */
typealias ApiResponse = com.facebook.GraphResponse
