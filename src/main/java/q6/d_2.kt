package q6

import androidx.room.util.TableInfo

/**
 * Room's TableInfo under the name the generated database implementation uses: a table's columns,
 * foreign keys and indices, built from the entity or read from the database with a; two are
 * equal when the schemas match.
 */
class d_2 private constructor(private val info: TableInfo) {

    constructor(
        name: String,
        columns: Map<String, a_2>,
        foreignKeys: Set<TableInfo.ForeignKey>,
        indices: Set<TableInfo.Index>
    ) : this(TableInfo(name, columns.mapValues { it.value.column }, foreignKeys, indices))

    override fun equals(other: Any?): Boolean = other is d_2 && info == other.info

    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()

    /** TableInfo.Column, with its arguments in the order the generated code passes them. */
    class a_2(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int) {
        val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
    }

    companion object {
        @JvmStatic
        fun a(db: u6.c_2, tableName: String): d_2 = d_2(TableInfo.read(db.db, tableName))
    }
}
