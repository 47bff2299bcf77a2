package app.concurrent

import dispatch.ActionCallback

import jobs.AsyncJob as l0_2

/**
 * Wraps this deferred in a callback-backed future tagged "Deferred.asListenableFuture".
 */
fun l0_2.asListenableFuture(): k1.b_2.d_2 = k1.b_2.a(
  ActionCallback(10, this, "Deferred.asListenableFuture"),
)
