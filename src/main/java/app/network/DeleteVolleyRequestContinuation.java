/*
 * Resume step for the suspending deleteVolleyRequest call on DataManager. It keeps the manager,
 * the value delivered on resume and the state label, and feeds itself back into that method when
 * the coroutine continues.
 */
package app.network;

import org.json.JSONException;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {266}, m = "deleteVolleyRequest")
public final class DeleteVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public DeleteVolleyRequestContinuation(DataManager dataManager, Continuation<? super DeleteVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call before the method is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.deleteVolleyRequest(null, null, null, this);
    }
}
