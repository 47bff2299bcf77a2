// Stands in for the MoEngage FCM module's log message of a failed token refresh (not served).
package token

class TokenRefreshFailedLog(private val handler: TokenHandler) : () -> String {
    override fun invoke() = "FCM_TokenHandler processPushToken() : failed to refresh the token"
}
