package state

/** A request's state as the observers read it: the screens' [app.state.ResourceStatus] under the name they import. */
typealias Status = app.state.ResourceStatus
