// Stands in for the MoEngage SDK's encryption algorithm type (security module, not served):
// EncryptionRequest only takes one; no file names an algorithm.
package app.crypto

enum class EncryptionAlgorithm
