// Stands in for the MoEngage SDK's instance under the package the in-app and app-close runnables
// import it from (not served): the core's instance stand-in, model.SdkInstance.
package sdk.model

typealias SdkInstance = model.SdkInstance
