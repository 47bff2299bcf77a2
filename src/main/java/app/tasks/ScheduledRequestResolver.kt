package app.tasks

import app.adapters.FutureAdapter

/** Resolves a scheduled request's future with the time it was due at. */
class ScheduledRequestResolver(private val request: ScheduledRequest, private val dueAtMs: Long) : FutureAdapter.Resolver {
    override fun attach(sink: FutureAdapter.ResultSink): Any? {
        sink.set(dueAtMs)
        return "ScheduledRequest@" + request.dueAtMs
    }
}
