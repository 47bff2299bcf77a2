package app.pipeline

import app.adapters.FutureAdapter

/** One stage of a processing pipeline: its result goes to the sink bound to it, at once if it is already known. */
class PipelineStage {
    private var sink: FutureAdapter.ResultSink? = null
    private var done = false
    private var result: Any? = null

    fun bindResult(sink: FutureAdapter.ResultSink) {
        this.sink = sink
        if (done) sink.set(result)
    }

    fun complete(value: Any?) {
        result = value
        done = true
        sink?.set(value)
    }
}
