/*
 * State holder for DataManager.sessionPostVolleyRequest while it is suspended. Resuming it records
 * the delivered value and hands control back to that method on the same manager instance.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {685}, m = "sessionPostVolleyRequest")
public final class SessionPostVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public SessionPostVolleyRequestContinuation(DataManager dataManager, Continuation<? super SessionPostVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption; the request arguments are passed as null and
        // this object is handed over as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.sessionPostVolleyRequest(null, null, null, this);
    }
}
