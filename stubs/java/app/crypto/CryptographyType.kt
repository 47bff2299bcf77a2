// Stands in for the MoEngage SDK's cryptography type (security module, not served):
// EncryptionRequest only takes one; no file names a type.
package app.crypto

enum class CryptographyType
