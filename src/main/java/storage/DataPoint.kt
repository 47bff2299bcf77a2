/*
 * Immutable record of an id, a time and details text, with a readable toString.
 */
package storage

class DataPoint(val id: Long, val time: Long, val details: String) {
    override fun toString(): String {
        return "DataPoint(id=$id, time=$time, details='$details')"
    }
}
