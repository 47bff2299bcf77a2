// Stands in for the marketing SDK's default list of activities its activity filter leaves out
// (MoEngage Android SDK, not served): the SDK's own screens. This app ships none of them, so the
// list is empty and only the opted-out activities a config is given are filtered.
package app.config

internal object DefaultActivityNames {
    val names: Set<String> = emptySet()
}
