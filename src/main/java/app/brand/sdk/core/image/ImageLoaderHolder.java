package app.brand.sdk.core.image;

import android.content.Context;

/** Holds the context the brand hub loads its images with. */
public class ImageLoaderHolder {

    public static Context context;

    public static void init(Context context) {
        ImageLoaderHolder.context = context.getApplicationContext();
    }
}
