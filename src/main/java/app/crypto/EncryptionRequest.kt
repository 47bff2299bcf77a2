package app.crypto

/**
 * Request for encrypting a raw text with a given key.
 */
internal class EncryptionRequest {

    /**
     * @param algorithm EncryptionAlgorithm
     * @param cryptographyType CryptographyType
     * @param key Key in ByteArray
     * @param text String to be Encrypted
     */
    constructor(
        algorithm: EncryptionAlgorithm,
        cryptographyType: CryptographyType,
        key: ByteArray,
        text: String,
    )
}
