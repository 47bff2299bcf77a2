/*
 * Fetches a bitmap for a URL string on a coroutine. create copies the string into a new instance
 * bound to the given completion. invokeSuspend then turns the string into a URL and returns
 * CommonUtils.downloadBitmap's result unchanged.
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

@DebugMetadata(c = "com.ixtania.music.utils.CommonUtils$setArtImageBg$result$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class LoadArtImageBgTask extends SuspendLambda implements Function2 {

    public final String url;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadArtImageBgTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; only url moves to the new instance.
        return (Continuation<Unit>) (Continuation) new LoadArtImageBgTask(this.url, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            URL imageUrl = new URL(this.url);
            return CommonUtils.downloadBitmap(imageUrl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public LoadArtImageBgTask(String url, Continuation<? super LoadArtImageBgTask> completion) {
        super(2, (Continuation) completion);
        this.url = url;
    }
}
