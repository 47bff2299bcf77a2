// Stands in for the MoEngage SDK's event properties under the package the app-open runnable imports
// them from (not served): sdk.events.EventProperties.
package analytics

typealias EventProperties = sdk.events.EventProperties
