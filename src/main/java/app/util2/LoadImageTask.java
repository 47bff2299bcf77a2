/*
 * Loads an image URL into an ImageView with Glide from a coroutine, fitting it inside the view.
 * invoke asks create for a fresh instance with the same context, URL, resource id and view, and
 * then runs invokeSuspend. That method builds and starts the request and returns the target Glide
 * gives back.
 */
package app.util2;

import android.content.Context;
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

@DebugMetadata(c = "com.ixtania.music.utils.ImageLoader$loadImage$1", f = "ImageLoader.kt", l = {}, m = "invokeSuspend")
public final class LoadImageTask extends SuspendLambda implements Function2 {

    public final Context context;

    public final String url;

    public final int placeholderRes;

    public final ImageView imageView;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadImageTask) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadImageTask(this.context, this.url, this.placeholderRes, this.imageView, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // "" + url makes a null url become the string "null", so load always gets a non-null
        // String. RESOURCE caching stores the fitted result rather than the source data.
        BaseRequestOptions options = (RequestBuilder) ((RequestBuilder) Glide.with(this.context).load("" + this.url).fitCenter()).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        int placeholderRes = this.placeholderRes;
        // placeholderRes is shown while loading and also on failure. into starts the request and
        // must be called on the main thread.
        return ((RequestBuilder) ((RequestBuilder) options.error(placeholderRes)).placeholder(placeholderRes)).into(this.imageView);
    }

    public LoadImageTask(Context context, String url, int placeholderRes, ImageView imageView, Continuation<? super LoadImageTask> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.url = url;
        this.placeholderRes = placeholderRes;
        this.imageView = imageView;
    }
}
