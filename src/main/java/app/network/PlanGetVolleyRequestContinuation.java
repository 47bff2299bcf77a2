/*
 * Suspension state for DataManager.planGetVolleyRequest. result receives what the coroutine
 * resumes with, label tracks progress, and dataManager is the instance it resumes on.
 */
package app.network;

import kotlin.coroutines.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;

@DebugMetadata(c = "com.ixtania.music.data.webservice.remote.data.DataManager", f = "DataManager.kt", l = {741}, m = "planGetVolleyRequest")
public final class PlanGetVolleyRequestContinuation extends ContinuationImpl {
    public VolleyCallback callback;
    public Object result;
    public final DataManager dataManager;
    public int label;

    public PlanGetVolleyRequestContinuation(DataManager dataManager, Continuation<? super PlanGetVolleyRequestContinuation> continuation2) {
        super(continuation2);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks re-entry in the sign bit of label, then resumes planGetVolleyRequest with null
        // request arguments.
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.planGetVolleyRequest(null, null, this);
    }
}
