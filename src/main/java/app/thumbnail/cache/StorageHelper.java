package app.thumbnail.cache;

import android.content.Context;

import java.io.File;

/** Where the thumbnail loader keeps its files: the "thumbnails" folder of the app's cache. */
public class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public File getCacheDirectory() {
        File dir = new File(context.getCacheDir(), "thumbnails");
        dir.mkdirs();
        return dir;
    }
}
