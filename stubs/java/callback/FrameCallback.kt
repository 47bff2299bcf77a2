// Stands in for a callback of the Microsoft Clarity SDK (not served): told each captured frame, each
// error frame shown, and of an error while it handled them.
package callback

import com.microsoft.clarity.models.display.ErrorDisplayFrame
import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType

interface FrameCallback {
    fun onError(exception: Exception, errorType: ErrorType)

    fun onErrorDisplayFrame(errorDisplayFrame: ErrorDisplayFrame)

    fun onFramePicture(framePicture: FramePicture)
}
