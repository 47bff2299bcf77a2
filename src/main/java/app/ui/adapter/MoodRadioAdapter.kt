package app.ui.adapter

/** The mood radio filter's items under the name DispatchingClickListener gives them (one adapter, two names). */
typealias MoodRadioAdapter = MoodRadioFilterAdapter
