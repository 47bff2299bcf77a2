/*
 * Adds a remoteConfig accessor to Firebase that returns the default app's RemoteConfigComponent
 * result.
 */
package remoteconfig2

import com.google.firebase.Firebase
import ee.a_2 as AuthRepository
import ee.RemoteConfigComponent
import com.google.firebase.FirebaseApp as ServiceLocator

val Firebase.remoteConfig: AuthRepository
    get() {
        return ServiceLocator.getInstance().get(RemoteConfigComponent::class.java).get()
    }
