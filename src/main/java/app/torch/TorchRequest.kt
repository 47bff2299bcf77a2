package app.torch

import app.capture.CameraCaptureCallbacks

/** A request to switch the camera's torch, through the camera control that owns it. */
class TorchRequest(@JvmField val control: Control) {
    class Control(@JvmField val torch: Torch)

    /** The torch of one camera: [setTorch] switches it and completes [completer] with the new state. */
    class Torch {
        var enabled = false
            private set

        fun setTorch(completer: CameraCaptureCallbacks.Completer<Any?>, on: Boolean) {
            enabled = on
            completer.set(null)
        }
    }
}
