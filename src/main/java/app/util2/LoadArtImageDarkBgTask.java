/*
 * Downloads a bitmap for a URL string from a coroutine. create yields a fresh instance holding the
 * same string for the given completion, and invokeSuspend parses that string and returns
 * CommonUtils.downloadBitmap's result directly. Neither step stores anything.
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

@DebugMetadata(c = "com.ixtania.music.utils.CommonUtils$setArtImageDarkBg$result$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class LoadArtImageDarkBgTask extends SuspendLambda implements Function2 {

    public final String url;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadArtImageDarkBgTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadArtImageDarkBgTask(this.url, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // throwOnFailure sits inside the try, so a failed result is rethrown through the same
            // catch as errors from parsing or downloading.
            ResultKt.throwOnFailure(result);
            URL imageUrl = new URL(this.url);
            return CommonUtils.downloadBitmap(imageUrl);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic throw lets a checked Throwable escape a method that declares none; the
        // object thrown is the one caught.
        throw (T) thrown;
    }

    public LoadArtImageDarkBgTask(String url, Continuation<? super LoadArtImageDarkBgTask> completion) {
        super(2, (Continuation) completion);
        this.url = url;
    }
}
