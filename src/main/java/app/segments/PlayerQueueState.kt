package app.segments

/** The player's queue state that a download source provider builds its queues from (DownloadSourceProvider); no member of it is read. */
class PlayerQueueState
