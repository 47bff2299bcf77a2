package app.futures

/** A result set from outside; cancelling it is passed on to the task behind it. */
class SettableResult : BaseFuture()
