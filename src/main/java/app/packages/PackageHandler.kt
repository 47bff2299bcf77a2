package app.packages

/** Hands a package name on to its delegate. */
class PackageHandler {
    class Callback(@JvmField val delegate: Delegate)

    fun interface Delegate {
        fun onPackage(packageName: String)
    }
}
