package com.google.firebase.messaging

import app.tasks.a

/** Firebase Messaging's token request under its R8 name: [f] waits for the token. */
class p_2(@JvmField val messaging: FirebaseMessaging) {
    fun f(): String? = messaging.a()
}
