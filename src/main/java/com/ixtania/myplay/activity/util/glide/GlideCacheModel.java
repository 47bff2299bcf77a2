package com.ixtania.myplay.activity.util.glide;

import java.io.File;

/** An image the app keeps in its own cache, as Glide loads it (GlideCacheLoader): its file. */
public class GlideCacheModel {
    public final File file;

    public GlideCacheModel(File file) {
        this.file = file;
    }
}
