package app.routes

/** Handles an inbox opened from the source it is kept for (NavigationState.routeMap). */
fun interface RouteHandler {
    fun handle()
}
