/*
 * Wraps one artwork download as a two-argument function whose body returns the bitmap the shared
 * download helper produces for a captured URL.
 */
package app.codec;

import com.ixtania.music.utils.CommonUtils;

import kotlin.ResultKt;

import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

/**
 * Downloads the bitmap behind the given artwork URL.
 */
@f_2(c = "com.ixtania.music.data.database.oldappdata.DatabaseDataMigrationWorker$saveThumbnail$result$1", f = "DatabaseDataMigrationWorker.kt", l = {}, m = "invokeSuspend")
public final class DownloadBitmapCoroutine extends k_2 implements Function2 {

    public final URL $url;


    public DownloadBitmapCoroutine(URL u,
                                   kotlin.coroutines.Continuation<? super DownloadBitmapCoroutine> completion ) {
        super(completion);
        this.$url = u;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance through m, bound to the same URL and the given continuation,
        // then runs its body with Unit as the incoming result; the scope argument is not used.
        return (( DownloadBitmapCoroutine) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);

    }


    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new  DownloadBitmapCoroutine( $url, (kotlin.coroutines.Continuation) completion);
    }


    @Override
    public final Object p(Object data) {
        // Rethrows if the incoming result is a failure, before any download starts.
        ResultKt.throwOnFailure(data);
        return  CommonUtils.downloadBitmap(this.$url);
    }
}
