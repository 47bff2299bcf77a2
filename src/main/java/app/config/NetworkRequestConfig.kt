package app.config

/**
 * Wrapper class for network parameters for all Application network requests.
 * @property networkDataSecurityConfig [NetworkDataSecurityConfig] for network requests dispatched.
 * @property shouldCacheConnection Whether the connection should be cached. Defaults to **true**
 * @property networkAuthorizationConfig [NetworkAuthorizationConfig] for network requests.
 * @suppress
 */
internal class NetworkRequestConfig(
    var networkDataSecurityConfig: NetworkDataSecurityConfig,
    val networkAuthorizationConfig: NetworkAuthorizationConfig
) {

    /**
     * Connection caching is always on; the field is not set from the constructor.
     */
    val shouldCacheConnection: Boolean = true

    /**
     * Includes the output of both nested configs.
     */
    override fun toString(): String {
        return "NetworkRequestConfig(" +
                "networkDataSecurityConfig=$networkDataSecurityConfig, " +
                "networkAuthorizationConfig=$networkAuthorizationConfig, " +
                "shouldCacheConnection=$shouldCacheConnection)"
    }

}
