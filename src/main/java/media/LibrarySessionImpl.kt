package media

import concurrent.PendingResult

/** A media library session: controllers subscribe to its items by id. */
abstract class LibrarySessionImpl : SessionImpl() {
    abstract fun subscribe(controller: SessionInfo.ControllerInfo, parentId: String, params: LibraryInfo.Params): PendingResult<*>
}
