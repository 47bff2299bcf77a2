/*
 * Runs barcode detection on one frame as a Callable and returns the result list. The call is
 * wrapped in a trace named detectorTaskWithResource#run, which is started before detection and
 * closed on both success and failure.
 */
package vision;

import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.List;
import java.util.concurrent.Callable;

import exceptions.FrameFormatException;
import input.ImageFrame;

public final class DetectorTask implements Callable {

    public DetectorTask(BarcodeScannerImpl barcodeScannerImpl, ImageFrame imageFrame) {
        this.detector = barcodeScannerImpl;
        this.inputImage = imageFrame;
    }

    @Override
    public final Object call() throws FrameFormatException {
        ImageFrame imageFrame = this.inputImage;
        MobileVisionBase mobileVisionBase = this.detector;
        mobileVisionBase.getClass();
        zzlx trace = zzlx.zze("detectorTaskWithResource#run");
        trace.zzb();
        List results;
        try {
            results = mobileVisionBase.b.b(imageFrame);
        } catch (Throwable e) {
            // The trace is closed on failure too; any close error is attached as suppressed, so
            // the detection error is the one rethrown.
            try {
                trace.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        trace.close();
        return results;
    }

    public final MobileVisionBase detector;
    public final ImageFrame inputImage;
}
