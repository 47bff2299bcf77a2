package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.binding.CameraPreviewBinding
import app.tasks.TaskDispatcher2
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.ixtania.myplay.activity.R

class MlScannerActivity : AppCompatActivity() {
    lateinit var binding: CameraPreviewBinding

    // Barcode scanner client built with the default scanner options
    val scanner: BarcodeScanner = BarcodeScanning.getClient()
    // To keep track of how much to zoom based on scale
    var zoomRatio = 1f
    // Turns pinch gestures on the preview into zoom changes
    var scaleDetector: ScaleGestureDetector? = null

    var camera: Camera? = null
    var zoomListener: CameraControl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraPreviewBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.home_bg_color)

        // Initialize our scale detector
        scaleDetector = ScaleGestureDetector(
            this,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    camera?.let {
                        // zoomState is read with !!, so a pinch before the camera publishes a zoom
                        // state throws; the value is re-read on every scale event because the
                        // range can change.
                        val zoomState = it.cameraInfo.zoomState.value as ZoomState?
                        zoomRatio *= detector.scaleFactor
                        // The stored and applied ratio is limited to the camera's zoom range
                        val clampedRatio =
                            zoomRatio.coerceIn(zoomState!!.minZoomRatio, zoomState.maxZoomRatio)
                        zoomRatio = clampedRatio
                        // zoomRatio keeps the clamped value that reaches the camera. With a 1.0 to
                        // 8.0 range, pinching out by 2 four times stores and applies 8, and a
                        // pinch-in lowers the zoom right away.
                        zoomListener?.let {
                            it.setZoomRatio(clampedRatio)
                        }
                    }
                    // Returning true makes the detector measure later factors from this event;
                    // returning false would compound them against the gesture start.
                    return true
                }
            }
        )
        // Touches on the preview go to ScaleTouchListener, which is given this activity, so
        // pinches on the preview drive onScale.
        binding.previewView.setOnTouchListener(ScaleTouchListener(this))
        val mCameraProviderResult = ProcessCameraProvider.getInstance(
            this
        )
        // The provider future completes off the UI thread; the listener runs on the main executor
        // so camera binding happens on the main thread.
        mCameraProviderResult.addListener(
            TaskDispatcher2(8, mCameraProviderResult, this),
            ContextCompat.getMainExecutor(this)
        )
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // This callback is always enabled, so back never falls through to default
                // handling; it shows "Cancelled" and then finishes the activity.
                override fun handleOnBackPressed() {
                    Toast
                        .makeText(this@MlScannerActivity, "Cancelled", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
