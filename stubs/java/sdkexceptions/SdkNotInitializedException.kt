// Stands in for the MoEngage SDK's error when an instance is used before its initialisation (not served).
package sdkexceptions

class SdkNotInitializedException(message: String) : Exception(message)
