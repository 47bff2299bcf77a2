/*
 * Exposes PushProvider by forwarding every call to the wrapped LocalTokenRepository.
 */
package push.token

class TokenRepositoryWrapper(private val delegate: LocalTokenRepository) :
    PushProvider by delegate
