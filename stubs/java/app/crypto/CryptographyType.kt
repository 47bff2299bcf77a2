// Stands in for the marketing SDK's cryptography type (MoEngage Android SDK, not served):
// EncryptionRequest takes one; no caller names a type.
package app.crypto

enum class CryptographyType
