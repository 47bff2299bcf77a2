/*
 * Downloads a bitmap for an already built URL inside a coroutine. invoke creates a fresh instance
 * with the same URL and runs invokeSuspend, which returns CommonUtils.downloadBitmap's result
 * directly.
 */
package app.util2;

import com.ixtania.music.utils.CommonUtils;

import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.utils.CommonUtils$saveThumbnail$result$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class SaveThumbnailTask extends SuspendLambda implements Function2 {

    // Held as a URL, so this task does no string parsing of its own.
    public final URL url;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveThumbnailTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveThumbnailTask(this.url, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // There is no catch block, so anything downloadBitmap throws propagates from invokeSuspend
        // unchanged. A failed result is rethrown one line earlier.
        return CommonUtils.downloadBitmap(this.url);
    }

    public SaveThumbnailTask(URL url, Continuation<? super SaveThumbnailTask> completion) {
        super(2, (Continuation) completion);
        this.url = url;
    }
}
