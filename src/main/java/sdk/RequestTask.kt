package sdk

import com.facebook.GraphRequestAsyncTask
import java.util.concurrent.Executor

/** Sends a batch of Graph API requests in the background. */
class RequestTask(private val batch: RequestBatch) {
    fun executeOnExecutor(executor: Executor) {
        GraphRequestAsyncTask(batch.batch).executeOnExecutor(executor)
    }
}
