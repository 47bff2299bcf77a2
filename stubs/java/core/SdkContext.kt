// The MoEngage SDK's instance (core module, not served) under the name the cards runnable imports
// it by: the one instance stand-in, model.SdkInstance.
package core

typealias SdkContext = model.SdkInstance
