package app.camera

import futures.CallbackFutures

/**
 * A camera effect's output surface whose close is awaited: the completer its close future ends
 * with is kept here (ResultDispatcher's attachCompleter).
 */
class CameraSurfaceOutput {
    @Volatile
    var closeFutureCompleter: CallbackFutures.Completer? = null
}
