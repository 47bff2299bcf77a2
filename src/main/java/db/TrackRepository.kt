package db

import player.model.Track

/** The player queue kept in the `track` table. */
interface TrackRepository {
    fun getAll(): ArrayList<Track>

    fun insertAll(list: ArrayList<Track>)

    fun deleteById(id: Long)

    fun deleteByPosition(uniquePosition: Long)

    fun deleteAll()
}
