package download.tasks

/** The download store's listener, under the name the synchronised store imports. */
typealias DownloadListener = DownloadTask.Callback.DownloadListener
