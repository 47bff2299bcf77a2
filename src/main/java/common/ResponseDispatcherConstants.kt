package common

/** Written from ResponseDispatcher (no file held it): the event country whose prices show in rupees. */
object ResponseDispatcherConstants {
    const val INDIA_COUNTRY = "IN"
}
