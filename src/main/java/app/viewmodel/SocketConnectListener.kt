/*
 * An Emitter listener that closes the view model's socket whenever it fires, ignoring its
 * arguments.
 */
package app.viewmodel

import io.socket.emitter.Emitter

class SocketConnectListener(private val socketViewModel: SocketViewModel) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        socketViewModel.socket.close()
    }
}
