package app.state

/** The state of a request as published to the screens through [Resource] ([Resource.Status]). */
typealias ResourceStatus = Resource.Status
