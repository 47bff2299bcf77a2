package app.errors

/** Thrown when the marketing SDK is used before it was initialised. */
class SdkNotInitializedException(message: String = "SDK not initialised") : Exception(message)
