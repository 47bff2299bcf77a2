package com.ixtania.myplay.activity.util;

/** The formats media files are kept in on the device. */
public final class MediaFileFormat {

    private MediaFileFormat() {
    }

    /** A kept file's format, known by its name's suffix. */
    public enum Type {
        /** A song saved for offline play, encrypted. */
        HGM(".hgm");

        private final String filesuffix;

        Type(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        public String getFilesuffix() {
            return filesuffix;
        }
    }
}
