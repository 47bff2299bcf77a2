package datasource

/** Keeps a data source up to date: an update runs while a source is set and its flags ask for it (bits 1 and 2). */
open class DataSourceHelper {
    @JvmField var source: Any? = null
    @JvmField var flags = 0
    @JvmField var updates = 0

    open fun update() {
        updates++
    }

    class UpdateTask(@JvmField val outer: DataSourceHelper)
}
