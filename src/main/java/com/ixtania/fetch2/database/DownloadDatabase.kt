package com.ixtania.fetch2.database

import androidx.room.RoomDatabase

/** The download requests' Room database (table `requests`), whose statements (DeleteAllRequestsQuery …) it runs. */
abstract class DownloadDatabase : RoomDatabase()
