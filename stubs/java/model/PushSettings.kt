// Stands in for the MoEngage SDK core's push settings under the name the token repository
// imports: the one settings class, settings.ProviderSettings.
package model

typealias PushSettings = settings.ProviderSettings
