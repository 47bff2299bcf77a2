/*
 * Posts each lifecycle event at the front of a handler's queue, but first runs any pending event
 * synchronously, so events reach the registry in order. A run flag makes each event apply only
 * once.
 */
package androidx.lifecycle

import android.os.Handler

class r0_2(provider: LifecycleOwner) {
  @JvmField val a: LifecycleRegistry = LifecycleRegistry(provider)
  @JvmField val b: Handler = Handler()
  @JvmField var c: a_2? = null

  class a_2(
    registry: LifecycleRegistry,
    event: Lifecycle.Event
  ) : Runnable {
    @JvmField val a: LifecycleRegistry = registry
    @JvmField val b: Lifecycle.Event = event
    @JvmField var c = false

    override fun run() {
      if (!c) {
        a.handleLifecycleEvent(b)
        c = true
      }
    }
  }

  fun a(event: Lifecycle.Event) {
    if (c != null) {
      c!!.run()
    }
    c = a_2(a, event)
    b.postAtFrontOfQueue(c!!)
  }
}
