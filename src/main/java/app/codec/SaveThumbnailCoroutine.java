/*
 * Saves one item's artwork. p first asks the bitmap holder for its value; if that call returns the
 * suspended marker, p returns the marker with label set to 1, so a later p call receives the
 * bitmap as its data. A non-null bitmap is written to a file, and the resulting location goes into
 * the song or general artwork column of the download table. Once the bitmap step ends, normally or
 * through a caught error, a debug line is logged and the owner's finishDownloads is called.
 */
package app.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.tv.ads.controls.arX.ayUtQxibeXG;
import com.ixtania.music.data.database.AppDatabase;
import com.ixtania.music.data.database.oldappdata.DatabaseDataMigrationWorker;
import com.ixtania.music.utils.CommonUtils;

import app.download.db.DownloadedAudioDao;

import kotlin.ResultKt;

import js.k0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

/**
 * Waits for the artwork bitmap, saves it to a file and stores its location in the download table.
 * Failures are ignored; the worker is always told to finish afterwards.
 */
@f_2(c = "com.ixtania.music.data.database.oldappdata.DatabaseDataMigrationWorker$saveThumbnail$1", f = "DatabaseDataMigrationWorker.kt", l = {714}, m = "invokeSuspend")
public final class SaveThumbnailCoroutine extends k_2 implements Function2 {

    public final String $contentArtworkFileName;
    public final String $contentId;
    public final Context $context;
    public final k0_2<Bitmap> $deferredBitmap;
    public final boolean $isSong;
    // Resume point: 0 before the bitmap is requested and 1 after; any other value makes p throw.
    public int label;
    public final DatabaseDataMigrationWorker this$0;


    public SaveThumbnailCoroutine(
            k0_2<Bitmap> $deferredBitmap,
            DatabaseDataMigrationWorker $owner,
            Context $context,
            String contentId,
            String $contentArtworkFileName,
            boolean isSong,
            kotlin.coroutines.Continuation<? super SaveThumbnailCoroutine> $completion
    ) {
        super($completion);
        this.$deferredBitmap = $deferredBitmap;
        this.this$0 = $owner;
        this.$context = $context;
        this.$contentId = contentId;
        this.$contentArtworkFileName = $contentArtworkFileName;
        this.$isSong = isSong;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        return ((SaveThumbnailCoroutine) m(var1, (kotlin.coroutines.Continuation) var2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> $completion) {
        // Copies every captured value into a new instance, whose label starts at 0 so its body
        // runs from the beginning.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SaveThumbnailCoroutine(
                this.$deferredBitmap,
                this.this$0,
                this.$context,
                this.$contentId,
                this.$contentArtworkFileName,
                this.$isSong,
                (kotlin.coroutines.Continuation) $completion
        );
    }


    @Override
    public final Object p(Object data) {
        jp.a_2 suspendState = jp.a_2.COROUTINE_SUSPENDED;
        int label = this.label;

        if (label != 0 && label != 1) {
            throw new IllegalStateException(ayUtQxibeXG.YPEiP);
        }
        if (label == 0) {
            // A failure result at the start is rethrown here, outside the try, so neither the log
            // line nor finishDownloads runs in that case.
            ResultKt.throwOnFailure(data);
        }

        try {
            if (label == 0) {
                if (fetchAndSaveBitmap(suspendState) == suspendState) {
                    // Returning from inside the try while suspended skips the cleanup below, so
                    // logging and finishDownloads happen only once, after the bitmap step
                    // completes.
                    return suspendState;
                }
            } else {
                ResultKt.throwOnFailure(data);
                saveBitmapToFile(data);
            }
        } catch (Exception e) {
            // Errors while saving are ignored; the cleanup below still runs.
        } catch (Throwable t) {
            // Throwables that are not Exceptions still get the same cleanup, then propagate to the
            // caller.
            logDownload();
            finishIfFileCount0();
            throw t;
        }

        logDownload();
        finishIfFileCount0();
        return Unit.INSTANCE;
    }

    private Object fetchAndSaveBitmap(jp.a_2 suspendState) {
        // Set before asking for the value so that, if the request suspends, the next p call takes
        // the resumed branch.
        this.label = 1;
        Object data = this.$deferredBitmap.v0(this);
        return data == suspendState ? suspendState : saveBitmapToFile(data);
    }

    private Object saveBitmapToFile(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap saves nothing and still returns Unit, so the cleanup in p runs as usual.
        if (bitmap != null) {
            Uri uri = CommonUtils.saveBitmapToFile(
                    bitmap,
                    this.$context,
                    this.$contentId,
                    this.$contentArtworkFileName
            );
            logSavedThumbnail();
            AppDatabase db = AppDatabase.Companion.getInstance();
            // With no database instance or no DAO, the artwork location is not recorded, but the
            // file written above stays.
            if (db != null) {
                DownloadedAudioDao dao = db.getDownloadedAudioDao();
                if (dao != null) {
                    // isSong picks the song artwork update; otherwise the general artwork column
                    // is updated, both keyed by content id.
                    if (this.$isSong) {
                        dao.updateSongArtwork(String.valueOf(uri), this.$contentId);
                    } else {
                        dao.updateArtwork(String.valueOf(uri), this.$contentId);
                    }
                }
            }
        }
        return Unit.INSTANCE;

    }

    private void logSavedThumbnail() {
        CommonUtils.logDebugMessage(
                "downloadMigration",
                "saveThumbnail-contentId-" + this.$contentId +
                        "-contentArtworkFileName-" + this.$contentArtworkFileName
        );
    }

    private void logDownload() {
        CommonUtils.logDebugMessage(
                "downloadMigration",
                "saveThumbnail-finally-downloadAllArtwork-called"
        );
    }

    private void finishIfFileCount0() {
        // Called unconditionally on the owner, whatever the bitmap step produced.
        this.this$0.finishDownloads();
    }
}
