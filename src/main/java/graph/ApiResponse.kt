package graph

/** The Facebook SDK's GraphResponse. */
typealias ApiResponse = com.facebook.GraphResponse
