/*
 * Runs one of two background jobs, chosen by the constructor used and recorded in kind; the
 * untyped fields hold different objects per job, and run casts them back. The URL job reads a JSON
 * document, copies the string stored under keyId into a shared ObjectRef, and then signals a
 * Condition under its ReentrantLock so a waiting thread can read the result. The Bundle job asks a
 * command gate for permission. If refused, it answers the reply with null. If allowed, it queues a
 * pending entry, prepares the bundle and passes a resolved request to the row adapter's handler,
 * whose outcome is posted back through the row adapter.
 */
package app.async

import android.os.Bundle
import android.util.Log
import app.checks.Checks
import app.result.ResultHandle
import app.result.ResultHolder
import app.tasks2.SwitchRunnable
import app.security.PublicKeyUtil
import org.json.JSONObject
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

class BackgroundTask : Runnable {
    /**
     * Set to 0 by the Bundle constructor and to 1 by the URL constructor; run treats any nonzero
     * value as the URL job.
     */
    val kind: Int
    val target: Any?
    val result: Any?
    val lock: Any?
    val keyId: String
    val condition: Any?

    constructor(condition: Bundle, target: InAppPropertiesBuilder, result: Controllers.Info, lock: ResultHandle, keyId: String) {
        this.kind = 0
        this.target = target
        this.result = result
        this.lock = lock
        this.keyId = keyId
        this.condition = condition
    }

    /**
     * The slots are filled differently from the other constructor: lock holds the ReentrantLock
     * and condition holds the Condition that run signals when it finishes.
     */
    constructor(target: URL, result: Ref.ObjectRef<*>, keyId: String, lock: ReentrantLock, condition: Condition) {
        this.kind = 1
        this.target = target
        this.result = result
        this.keyId = keyId
        this.lock = lock
        this.condition = condition
    }

    override fun run() {
        if (this.kind != 0) {
            val urlConnection = this.target as URL
            val ref = this.result as Ref.ObjectRef<String?>
            val issuerId = this.lock as ReentrantLock
            val condition = this.condition as Condition
            val keyId = this.keyId

            (urlConnection.openConnection() as HttpURLConnection).let { newUrl ->
                try {
                    // The whole body is read as UTF-8 text before parsing; an HTTP error status
                    // makes inputStream throw, and control goes to the catch.
                    val json = InputStreamReader(
                        newUrl.inputStream, Charsets.UTF_8).buffered().readText()
                    newUrl.inputStream.close()

                    // ref.element is written only when the object has keyId, so a missing key
                    // leaves the caller's value unchanged; malformed JSON throws JSONException
                    // into the catch.
                    keyId.let { str ->
                        JSONObject(json).let { obj ->
                            if (obj.has(str)) ref.element = obj.optString(str)
                        }
                    }
                } catch (e: Exception) {
                    Log.d(PublicKeyUtil::class.java.name,
                        e.message ?: "Error getting public key")
                } finally {
                    newUrl.disconnect()

                    // Signalling in finally wakes the waiter after success and failure alike;
                    // signal needs the lock held, which is why withLock is used.
                    issuerId.withLock { condition.signal() }
                }
            }
        } else {
            val registerFragment = this.target as InAppPropertiesBuilder
            val metadata = this.result as Controllers.Info
            val buildProperties = this.lock as ResultHolder.Reply
            val keyId = this.keyId
            val issuerId = this.condition as Bundle

            // A refused command still answers the reply, with null, so whoever awaits it gets a
            // result.
            if (!registerFragment.commandGate.isAllowed(50005, metadata)) {
                buildProperties.send(null)
            } else {
                val callback = metadata.callback
                Checks.checkNotNull(callback)
                val pending = callback as InAppPropertiesBuilder.PendingCallback
                // The entry is added while holding pending.lock, the monitor used around entries.
                synchronized(pending.lock) { pending.entries.add(InAppPropertiesBuilder.PendingEntry()) }
                Bundles.prepare(registerFragment.rowAdapter.loaderSource, issuerId)

                registerFragment.rowAdapter.let { rowAdapter ->
                    val registerRequest = rowAdapter.resolve(metadata)
                    val r = rowAdapter.requestHandler.handle(rowAdapter.owner, registerRequest, keyId)

                    // The listener is attached to r; when it fires, its value is posted to the row
                    // adapter.
                    r.addListener(SwitchRunnable(rowAdapter, r, metadata, 2)) {
                        RowAdapter.post(rowAdapter, it)
                    }
                }
            }
            return
        }
    }
}
