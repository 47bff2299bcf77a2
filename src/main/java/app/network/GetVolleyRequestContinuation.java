/*
 * Holds the progress of the suspending DataManager.getVolleyRequest, which takes three arguments
 * besides the continuation. invokeSuspend saves the resumed value and re-enters that method with
 * this object.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {462}, m = "getVolleyRequest")
public final class GetVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public GetVolleyRequestContinuation(DataManager dataManager, Continuation<? super GetVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label is set as the re-entry marker, and the three request arguments are
        // passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.getVolleyRequest(null, null, null, this);
    }
}
