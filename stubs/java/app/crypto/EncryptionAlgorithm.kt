// Stands in for the marketing SDK's encryption algorithm type (MoEngage Android SDK, not served):
// EncryptionRequest takes one; no caller names an algorithm.
package app.crypto

enum class EncryptionAlgorithm
