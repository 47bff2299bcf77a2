package database

/** A database whose queries are logged before they run (the merged runnable only names it). */
class QueryLoggingDatabase
