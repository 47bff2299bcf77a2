package events

/** A story poll option chosen: the story page's CTA event, under the name one poll handler sends it by. */
typealias StoryPollSelectedEvent = app.analytics.event.StoryPageCtaClickedEvent
