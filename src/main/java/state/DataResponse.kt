package state

/** A request's result as the home bucket's observer casts it: the app's [app.state.Resource] under the name it imports. */
typealias DataResponse<T> = app.state.Resource<T>
