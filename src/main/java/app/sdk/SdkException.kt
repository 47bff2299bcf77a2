package app.sdk

/** The Facebook SDK's exception under the name the install publish throws. */
typealias SdkException = com.facebook.FacebookException
