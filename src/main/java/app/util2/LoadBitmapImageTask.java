/*
 * Shows an already decoded Bitmap in an ImageView through Glide from a coroutine. invoke builds a
 * fresh instance via create carrying the context, bitmap, resource id and view. It then runs
 * invokeSuspend, which configures the request and starts it with into. The returned value is the
 * Glide target for the view.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.utils.ImageLoader$loadImage$4", f = "ImageLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadBitmapImageTask extends SuspendLambda implements Function2 {

    public final Context context;

    public final Bitmap bitmap;

    public final int placeholderRes;

    public final ImageView imageView;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapImageTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadBitmapImageTask(this.context, this.bitmap, this.placeholderRes, this.imageView, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // fitCenter scales the bitmap to fit within the view, and DiskCacheStrategy.RESOURCE keeps
        // only the transformed result in the disk cache.
        BaseRequestOptions options = (RequestBuilder) ((RequestBuilder) Glide.with(this.context).asBitmap().load(this.bitmap).fitCenter()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        int placeholderRes = this.placeholderRes;
        // The same resource id serves as both the error and the placeholder drawable.
        // into(ImageView) must run on the main thread in Glide, so the coroutine has to be
        // dispatched there.
        return ((RequestBuilder) ((RequestBuilder) options.error(placeholderRes)).placeholder(placeholderRes)).into(this.imageView);
    }

    public LoadBitmapImageTask(Context context, Bitmap bitmap, int placeholderRes, ImageView imageView, Continuation<? super LoadBitmapImageTask> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.bitmap = bitmap;
        this.placeholderRes = placeholderRes;
        this.imageView = imageView;
    }
}
