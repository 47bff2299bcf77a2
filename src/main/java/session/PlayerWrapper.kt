package session

import player.SelectionParameters

/** The session's player: its track selection parameters. */
open class PlayerWrapper {
    var selectionParameters: SelectionParameters? = null
        private set

    open fun setSelectionParameters(parameters: SelectionParameters) {
        selectionParameters = parameters
    }
}
