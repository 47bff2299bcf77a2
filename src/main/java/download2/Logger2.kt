package download2

/** The download engine's logger, as its store hands it on (DownloadStore.getLogger); no member of it is called. */
interface Logger2
