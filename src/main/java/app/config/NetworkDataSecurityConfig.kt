package app.config

/**
 * Wrapper class for data security parameters for network requests.
 * @property isEncryptionEnabled Whether encryption is enabled.
 * @property encryptionEncodedDebugKey Encoded encryption key for debug builds.
 * @property encryptionEncodedReleaseKey Encoded encryption key for release builds.
 * @suppress
 */
internal class NetworkDataSecurityConfig(val isEncryptionEnabled: Boolean) {

    /**
     * Both keys hold empty strings.
     */
    val encryptionEncodedDebugKey: String = ""

    val encryptionEncodedReleaseKey: String = ""

    override fun toString(): String {
        // Prints the release key only; the debug key never appears in this output.
        return "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled, encryptionKey=$encryptionEncodedReleaseKey)"
    }
}
