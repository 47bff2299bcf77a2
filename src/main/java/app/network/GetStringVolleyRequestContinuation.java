/*
 * Carries the suspended state of DataManager.getStringVolleyRequest between resumptions: the
 * manager to call back into, the last resumed value and the label that tracks progress.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {375}, m = "getStringVolleyRequest")
public final class GetStringVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public GetStringVolleyRequestContinuation(DataManager dataManager, Continuation<? super GetStringVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE into label keeps the lower bits intact while marking the call
        // as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.getStringVolleyRequest(null, null, this);
    }
}
