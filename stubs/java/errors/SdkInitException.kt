// Stands in for the MoEngage SDK's error for a missing SDK instance (core module, not served).
package errors

class SdkInitException(message: String) : Exception(message)
