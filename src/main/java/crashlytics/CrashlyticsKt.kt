/*
 * An extension property that fetches Crashlytics from the default FirebaseApp's components,
 * throwing NullPointerException when that component is absent.
 */
package crashlytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
