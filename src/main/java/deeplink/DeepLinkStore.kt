package deeplink

/**
 * The deep link waiting to be opened: DeeplinkActivity parks it here before showing the splash,
 * and a resolved short link is read from here when its "deeplink" broadcast arrives. Empty when
 * none is waiting.
 */
object DeepLinkStore {
    var deepLinkUrl: String = ""
}
