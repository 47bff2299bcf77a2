package com.ixtania.music.ui.base

import x4.h_2

/**
 * Both overrides only defer to the base behaviour.
 */
class MediaRouteCallback : h_2.a_2() {
    override fun onRouteSelected(
        router: h_2,
        route: h_2.h_3
    ) {
        super.onRouteSelected(router, route)
    }

    override fun onRouteUnselected(
        router: h_2,
        route: h_2.h_3,
        i: Int
    ) {
        super.onRouteUnselected(router, route, i)
    }
}
