// Stands in for the MoEngage SDK's client handle (core module, not served): the SDK instance a
// push module works with.
package model

class SdkClient(val sdkInstance: SdkInstance)
