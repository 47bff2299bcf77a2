// The MoEngage SDK's instance (core module, not served) under the name the device attribute
// handler imports it by: the one instance stand-in, model.SdkInstance.
package sdk.instance

typealias SdkInstance = model.SdkInstance
