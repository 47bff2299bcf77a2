/*
 * Lazily builds and caches in static fields the objects a download setup shares: a database
 * provider, a download directory, a cache inside that directory, and a download manager factory.
 * Each getter is static synchronized on the class, so concurrent first calls create a single
 * instance. The cache getter calls the directory and database getters while holding the class
 * lock, which works because Java monitors are reentrant.
 */
package app.download5;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.concurrent.Executors;

import l3.b_2;

import m3.w_2;

import n3.c_2;
import n3.q_2;
import n3.t_2;

import o3.d_2;

public final class DemoUtil {
    public static l3.c_2 databaseProvider;
    public static File downloadDirectory;
    public static t_2 downloadCache;
    public static o3.c_2.a_2 downloadManagerFactory;
    public static c_2.a_2 httpDataSourceFactory;
    public static final String userAgent = "ExoPlayerDemo/2.14.1 (Linux; Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.14.1";

    public static synchronized b_2 getDatabaseProvider(Context context) {
        if (databaseProvider == null)
            databaseProvider = new l3.c_2(context);
        return databaseProvider;
    }

    public static synchronized n3.a_2 getDownloadCache(Context context) {
        if (downloadCache == null) {
            // The cache lives in a "downloads" subfolder of the download directory, for example
            // <cacheDir>/downloads.
            File cacheDir = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new t_2(cacheDir, new q_2(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    public static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getCacheDir();
            if (!downloadDirectory.exists())
                downloadDirectory.mkdirs();

            if (downloadDirectory == null)
                downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }

    public static synchronized w_2 getDownloadManager(Context context) {
        if (downloadManagerFactory == null) {
            // The application context is used because the result stays in a static field for the
            // life of the process.
            Context appContext = context.getApplicationContext();
            d_2 dataSourceFactory = new d_2(appContext, userAgent);
            downloadManagerFactory = new o3.c_2.a_2(dataSourceFactory, Executors.newSingleThreadExecutor());
        }
        return downloadManagerFactory;
    }
}
