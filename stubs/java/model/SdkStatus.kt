// Stands in for the MoEngage SDK's status (core module, not served): whether the SDK is enabled.
package model

class SdkStatus(val isEnabled: Boolean)
