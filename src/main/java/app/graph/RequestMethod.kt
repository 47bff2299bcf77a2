package app.graph

/** The Facebook SDK's HttpMethod. */
typealias RequestMethod = com.facebook.HttpMethod
