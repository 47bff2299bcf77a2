package app.tasks

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ixtania.music.ui.main.view.activity.MlScannerActivity
import java.util.concurrent.Future

/**
 * Binds the QR scanner's camera once its provider is ready (TaskDispatcher2's case 8): the preview
 * on the scanner's preview view and the frames to the code's analyser, on the back camera.
 */
class CameraBindTask(private val cameraFuture: Future<ProcessCameraProvider>, private val activity: MlScannerActivity) :
    Runnable {
    override fun run() {
        // A failed future throws from get().
        val provider = cameraFuture.get()
        val previewUseCase = Preview.Builder().build()
        previewUseCase.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
        // Analysis strategy 0: keep only the latest frame.
        val analysisUseCase = ImageAnalysis.Builder().setBackpressureStrategy(0).build()
        analysisUseCase.setAnalyzer(ContextCompat.getMainExecutor(activity), AnalyzerDispatcher(activity, 21))
        provider.unbindAll()
        val camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, previewUseCase, analysisUseCase)
        activity.camera = camera
        activity.zoomListener = camera.cameraControl
    }
}
