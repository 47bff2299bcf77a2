// Stands in for the MoEngage SDK's key-value preference store type (core module, not served):
// SdkStorage holds one; nothing reads it.
package storage.preference

interface PreferenceStore
