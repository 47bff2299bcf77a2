/*
 * Coroutine body that finds where a download URL sits in the activity's downloadQueueList,
 * returning the position boxed as an Integer since p returns Object.
 */
package com.ixtania.music.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$getCurrentDownloadContentByUrl$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class GetCurrentDownloadIndexLambda extends kp.k_2 implements Function2 {
    public final BaseActivity activity;
    // The URL to look for; it is compared through toString, so a null value throws once the queue
    // has any entry.
    public final String url;

    public GetCurrentDownloadIndexLambda(BaseActivity baseActivity, String str, kotlin.coroutines.Continuation<? super GetCurrentDownloadIndexLambda> continuation) {
        super(continuation);
        activity = baseActivity;
        url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetCurrentDownloadIndexLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (Object) new GetCurrentDownloadIndexLambda(activity, url, (kotlin.coroutines.Continuation<? super GetCurrentDownloadIndexLambda>) continuation);
    }

    @Override
    public final Object p(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = activity;
        // Linear scan with a case-sensitive compare; the first match wins, so with URLs a, b, b
        // and url b the result is 1.
        int size = baseActivity.downloadQueueList.size();
        for (int i = 0; i < size; i++) {
            if (kotlin.text.StringsKt.equals(baseActivity.downloadQueueList.get(i).getDownloadUrl(), url.toString(), false)) {
                return new Integer(i);
            }
        }
        // No match, including an empty queue, falls back to the static
        // BaseActivity.currentDownloadIndex.
        return new Integer(BaseActivity.currentDownloadIndex);
    }
}
