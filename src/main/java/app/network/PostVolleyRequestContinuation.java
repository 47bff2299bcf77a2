/*
 * Resumes the suspending DataManager.postVolleyRequest. Each time the coroutine continues, the
 * value it was handed is saved and the method is entered again with this continuation.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {206}, m = "postVolleyRequest")
public final class PostVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public PostVolleyRequestContinuation(DataManager dataManager, Continuation<? super PostVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE turns on only the sign bit, so the other bits kept in label survive
        // the marking.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.postVolleyRequest(null, null, null, this);
    }
}
