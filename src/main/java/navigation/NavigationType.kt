package navigation

/**
 * Where a message's click leads: a deep link, a rich landing (web) page or a screen by name.
 */
enum class NavigationType {
    DEEP_LINK,
    RICH_LANDING,
    SCREEN_NAME
}
