/*
 * Loads a URL into an ImageView with Glide from a coroutine, cropping the image to fill the view.
 * create rebuilds the task with the same context, URL and view for the given completion.
 * invokeSuspend builds the request and hands it to into, returning Glide's target.
 */
package app.util2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.ixtania.myplay.activity.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.utils.ImageLoader$loadImageWithFullScreen$1", f = "ImageLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadFullScreenImageTask extends SuspendLambda implements Function2 {

    public final Context context;

    public final String url;

    public final ImageView imageView;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadFullScreenImageTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadFullScreenImageTask(this.context, this.url, this.imageView, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Concatenating with an empty string turns a null url into the text "null", so Glide
        // always receives a String model. centerCrop fills the view and may cut off edges.
        BaseRequestOptions options = (BaseRequestOptions) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load("" + this.url).centerCrop()).diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        // The placeholder is a fixed drawable and no error drawable is set on this request. into
        // must be called on the main thread.
        return ((RequestBuilder) options.placeholder(R.drawable.bg_gradient_placeholder)).into(this.imageView);
    }

    public LoadFullScreenImageTask(Context context, String url, ImageView imageView, Continuation<? super LoadFullScreenImageTask> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }
}
