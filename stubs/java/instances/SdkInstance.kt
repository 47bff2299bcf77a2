// Stands in for the MoEngage SDK's instance under the package the display runnable imports it from
// (not served): the core's instance stand-in, model.SdkInstance.
package instances

typealias SdkInstance = model.SdkInstance
