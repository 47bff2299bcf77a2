/*
 * Lets DataManager.getVolleyRequestArray suspend and later continue. On resume it records the
 * incoming value and calls the method again, passing itself so the saved label and result go
 * along.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {96}, m = "getVolleyRequestArray")
public final class GetVolleyRequestArrayContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public GetVolleyRequestArrayContinuation(DataManager dataManager, Continuation<? super GetVolleyRequestArrayContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption in the top bit of label, leaving the bits below it unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.getVolleyRequestArray(null, null, this);
    }
}
