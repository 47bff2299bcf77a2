/*
 * Overrides route selection and unselection only to call the MediaRouter.Callback defaults, so
 * registering it adds no behaviour of its own.
 */
package com.ixtania.music.ui.base

import androidx.mediarouter.media.MediaRouter

class MediaRouteCallback : MediaRouter.Callback() {
    override fun onRouteSelected(
        router: MediaRouter,
        route: MediaRouter.RouteInfo
    ) {
        super.onRouteSelected(router, route)
    }

    override fun onRouteUnselected(
        router: MediaRouter,
        route: MediaRouter.RouteInfo,
        i: Int
    ) {
        super.onRouteUnselected(router, route, i)
    }
}
