package events

/** The marketing SDK's event properties under the name the screen tracker and the cards import: the one class, app.events.EventProperties. */
typealias EventProperties = app.events.EventProperties
