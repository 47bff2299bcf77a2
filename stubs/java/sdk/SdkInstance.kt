// The MoEngage SDK's instance (core module, not served) under the name the inbox migration helper
// imports it by: the one instance stand-in, model.SdkInstance.
package sdk

typealias SdkInstance = model.SdkInstance
