package session

import player.SelectionParameters

/** The session's player: its track selection parameters. */
open class PlayerWrapper {
    var selectionParameters: SelectionParameters? = null
        private set

    /** Whether the player plays as soon as it can; pause() clears it. */
    var playWhenReady = true
        private set

    open fun pause() {
        playWhenReady = false
    }

    open fun setSelectionParameters(parameters: SelectionParameters) {
        selectionParameters = parameters
    }
}
