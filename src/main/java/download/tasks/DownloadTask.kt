package download.tasks

/** A running download of the download engine, as its store names the listener it is given. */
interface DownloadTask {
    interface Callback {
        /** Told of the store's downloads (DownloadStore.setListener); no member of it is called. */
        interface DownloadListener
    }
}
