package app.config

/**
 * Wrapper class for Package Filtering parameters
 * @property packageFilteringEnabled Whether package filtering is enabled. Defaults to `false`.
 * @property whitelistedPackages a [Set] of packages which need to be allowed.
 * @suppress
 */
internal class PackageFilterConfig(
    val whitelistedPackages: Set<String>
) {
    /**
     * Filtering stays off unless changed here; whitelistedPackages is kept either way.
     */
    val packageFilteringEnabled: Boolean = false

    /**
     * Packages are joined with ", " so the output reads as one list.
     */
    override fun toString(): String =
        "(isPackageFilteringEnabled=$packageFilteringEnabled, whitelistedPackages=${whitelistedPackages.joinToString()})"
}
