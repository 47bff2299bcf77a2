/*
 * Continuation for the suspending DataManager.putVolleyRequest. It stores the resumed value in
 * result, flags label, and calls putVolleyRequest again with itself as the continuation.
 */
package app.network;

import org.json.JSONException;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {304}, m = "putVolleyRequest")
public final class PutVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public PutVolleyRequestContinuation(DataManager dataManager, Continuation<? super PutVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The three request arguments go in as null on this re-entry, with this object as the last
        // argument.
        return this.dataManager.putVolleyRequest(null, null, null, this);
    }
}
