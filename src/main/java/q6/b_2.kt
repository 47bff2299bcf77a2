package q6

import androidx.room.util.dropFtsSyncTriggers

/** Room's DBUtil under the name the generated code uses: a drops the FTS sync triggers. */
object b_2 {
    @JvmStatic
    fun a(db: u6.c_2) = dropFtsSyncTriggers(db.db)
}
