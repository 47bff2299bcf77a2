package app.download3

/** The requests table's DAO, under the name its insert and update statements take it by. */
typealias SongDurationDao = RequestDao
