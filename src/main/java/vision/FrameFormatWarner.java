/*
 * Counts only frames of format -1, the bitmap case named in the warning. Each instance keeps the
 * arrival times of the newest five such frames and the time of its last warning. Each call adds
 * the current time and drops the oldest entry beyond five, then checks the span and the throttle
 * before logging.
 */
package vision;

import android.os.SystemClock;

import com.google.android.gms.auth.api.phone.RHPZ.JJfY;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import com.google.mlkit.vision.common.InputImage;

public final class FrameFormatWarner {

    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
    public final LinkedList timestamps = new LinkedList<>();
    /**
     * The value -1 marks that no warning has been logged yet, so the first qualifying burst warns
     * at once.
     */
    public long lastWarningTime = -1;

    // Warns at most every 5 seconds when 5 bitmap frames arrive within 5 seconds
    public final void onFrame(InputImage frame) {
        if (frame.getFormat() != -1) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        LinkedList linkedList = this.timestamps;
        linkedList.add(Long.valueOf(now));
        if (linkedList.size() > 5) {
            linkedList.removeFirst();
        }
        if (linkedList.size() == 5) {
            Long oldest = (Long) linkedList.peekFirst();
            Preconditions.checkNotNull(oldest);
            // For example, frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 ms, which is under
            // 5000, so a warning is due. A sixth frame at 6000 drops the 0 entry and spans 5000
            // ms, so it does not warn.
            if (now - oldest.longValue() < 5000) {
                long lastWarning = this.lastWarningTime;
                if (lastWarning == -1 || now - lastWarning >= TimeUnit.SECONDS.toMillis(5L)) {
                    this.lastWarningTime = now;
                    String tag = JJfY.AHddgOnBtBevWar;
                    logger.w(tag, "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                }
            }
        }
    }
}
