/*
 * Coroutine body that computes an approximate average colour of a bitmap and returns it boxed as
 * an Integer. invoke creates a new instance through m with the same bitmap and stride, then calls
 * p with Unit. p copies all pixels into an int array and sums the red, green and blue channels of
 * every stride-th pixel. It then divides each sum by the sample count; any exception on the way
 * leaves the fallback value in place.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixtania.myplay.activity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kp.f_2;
import kp.k_2;

@f_2(c = "com.ixtania.music.utils.CommonUtils$calculateAverageColor$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class AverageColorContinuation extends k_2 implements Function2 {
    public final Bitmap $bitmap;
    public final int $stride;

    public AverageColorContinuation(Bitmap bitmap, int stride, kotlin.coroutines.Continuation<? super AverageColorContinuation> continuation) {
        super(continuation);
        this.$bitmap = bitmap;
        this.$stride = stride;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AverageColorContinuation) (Object) m(coroutineScope, (kotlin.coroutines.Continuation) continuation)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AverageColorContinuation(this.$bitmap, this.$stride, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object p(Object result) {
        Bitmap bitmap = this.$bitmap;
        kotlin.ResultKt.throwOnFailure(result);
        // Returned when reading or averaging throws; for example, when pixelCount is 0, count
        // stays 0 and the division throws.
        int color = R.color.home_bg_color;
        try {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int pixelCount = height * width;
            int[] pixels = new int[pixelCount];
            this.$bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int count = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            // Samples every stride-th pixel
            for (int index = 0; index < pixelCount; index += this.$stride) {
                int pixel = pixels[index];
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
            // Example with stride 2 over red values 10, 20, 30, 40: indexes 0 and 2 are sampled,
            // the red sum is 40 and count is 2, so red is 20.
            color = Color.rgb(red / count, green / count, blue / count);
        } catch (Exception ignored) {
        }
        return new Integer(color);
    }
}
