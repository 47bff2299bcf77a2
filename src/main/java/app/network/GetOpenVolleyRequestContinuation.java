/*
 * Continuation object for DataManager.getOpenVolleyRequest. When the suspended request resumes,
 * the delivered value is stored in result and control goes back into getOpenVolleyRequest, with
 * this object carrying the state.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {168}, m = "getOpenVolleyRequest")
public final class GetOpenVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public GetOpenVolleyRequestContinuation(DataManager dataManager, Continuation<? super GetOpenVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags re-entry; both other arguments are null.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.getOpenVolleyRequest(null, null, this);
    }
}
