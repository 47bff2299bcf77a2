// Stands in for the marketing SDK's default list of activities left out of analytics tracking
// (MoEngage Android SDK, not served): the SDK's own screens. This app ships none of them, so the
// list is empty and only the opted-out activities a config is given are left out.
package app.config

internal object DefaultOptedOutActivityNames {
    val names: Set<String> = emptySet()
}
