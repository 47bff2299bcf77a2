package analyticsevents

/** A details page's page view: the "Page View" event with the page's attributes. */
typealias DetailsPageViewEvent = app.analytics.event.PageViewEvent
