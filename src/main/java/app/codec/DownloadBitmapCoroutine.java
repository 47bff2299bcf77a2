package app.codec;

import com.ixtania.music.utils.CommonUtils;

import fp.m_2;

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
                                   ip.d_2<? super DownloadBitmapCoroutine> completion ) {
        super(completion);
        this.$url = u;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return (( DownloadBitmapCoroutine) m(coroutineScope, (ip.d_2) continuation)).p(Unit.a);

    }


    @Override
    public final ip.d_2<Unit> m(Object value, ip.d_2<?> completion) {
        // Builds a fresh instance for each start, so the same URL is passed on to it.
        return (ip.d_2<Unit>) (ip.d_2) new  DownloadBitmapCoroutine( $url, (ip.d_2) completion);
    }


    // Has no suspension point: it checks for an earlier failure, then downloads the bitmap in one
    // blocking call and returns its result.
    @Override
    public final Object p(Object data) {
        m_2.b(data);
        return  CommonUtils.downloadBitmap(this.$url);
    }
}
