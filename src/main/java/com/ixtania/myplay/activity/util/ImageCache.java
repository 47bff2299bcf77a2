/*
 * Maps paths to files in one image cache directory, picked in the constructor.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import java.io.File;

public class ImageCache {

    private File cacheDir;

    public ImageCache(Context context){
        //Find the dir to save cached images
        try {
            // Uses the external cache when storage is mounted; any exception falls back to the
            // internal cache.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
                cacheDir=new File(context.getExternalCacheDir(), "TempImages");
            }
            else {
                cacheDir=context.getCacheDir();
            }
        }
        catch (Exception e){
            AppLogger.reportException(e);
            cacheDir=context.getCacheDir();
        }
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getCachedFile(String path){
        // Names the file by the path's decimal hash, so "a" maps to 97; paths with equal hashes
        // share a file.
        String filename=String.valueOf(path.hashCode());
        File f = new File(cacheDir, filename);
        return f;
    }
}
