package remoteconfig2

import be.Firebase
import ee.AuthRepository
import ee.RemoteConfigComponent
import lc.ServiceLocator

/**
 * Resolves the component from the default app on every access; nothing is cached here.
 */
val Firebase.remoteConfig: AuthRepository
    get() {
        return ServiceLocator.getDefaultApp().getComponent(RemoteConfigComponent::class.java).get()
    }
