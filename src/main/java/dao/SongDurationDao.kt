package dao

/**
 * Access to the `songDuration` table (the user's streamed minutes). The database lists it among
 * its DAOs; no caller reads the table through it yet.
 */
interface SongDurationDao
