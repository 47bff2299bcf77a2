package downloads

/** The order a download store's pending query returns (DownloadStore.getByQuery); no member of it is read. */
class PrioritySort
