package app.sdk

/** The Facebook SDK's Graph API request under the name the install publish sends. */
typealias ApiRequest = com.facebook.GraphRequest
