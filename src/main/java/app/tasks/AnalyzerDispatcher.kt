package app.tasks

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.ixtania.music.ui.main.view.activity.MlScannerActivity
import com.ixtania.music.ui.main.view.fragment.TvLoginFragment

/**
 * The camera frames' analyser by [kind] (21: the QR scanner): ML Kit's scanner reads each frame;
 * the first code's value goes to the TV login (TvLoginFragment.sharedResultLiveData) and the
 * scanner closes.
 */
class AnalyzerDispatcher(private val target: Any, private val kind: Int) : ImageAnalysis.Analyzer {
    @ExperimentalGetImage
    override fun analyze(image: ImageProxy) {
        val activity = target as MlScannerActivity
        val frame = image.image
        if (kind != 21 || frame == null) {
            image.close()
            return
        }
        activity.scanner.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes ->
                val value = barcodes.firstOrNull()?.rawValue
                if (!value.isNullOrEmpty()) {
                    TvLoginFragment.sharedResultLiveData?.value = value
                    activity.finish()
                }
            }
            .addOnCompleteListener { image.close() }
    }
}
