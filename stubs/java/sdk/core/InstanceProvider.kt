// Stands in for the MoEngage SDK core's instance provider under the name the remote config handler
// imports: the one registry of per-instance repositories, ModuleRegistry.
package sdk.core

typealias InstanceProvider = ModuleRegistry
