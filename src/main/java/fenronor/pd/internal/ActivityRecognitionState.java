package fenronor.pd.internal;

import fenronor.pd.service.ActivityRecognitionIntentService;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.location.ActivityRecognition;

/**
 * The activity Google's activity recognition last named (the label accelerometer samples get) and
 * how often its updates are asked for: often while a labelling batch is collected, at the
 * configured interval otherwise.
 */
public final class ActivityRecognitionState {
    /** The interval while a batch is collected, in ms. */
    static final long LABELLING_INTERVAL = 10000L;
    /** The state's hidden string table is in no file: empty, and decode answers "" (README, hidden strings). */
    public static final byte[] encodedBytes = new byte[24];
    public static int seedValue = 2;

    public AccelerometerLabellingManager$Label label = AccelerometerLabellingManager$Label.UNKNOWN;
    public long timestamp;
    /** 0 while no updates are asked for. */
    public long updateInterval;
    private final Context context;

    public ActivityRecognitionState(Context context) {
        this.context = context;
    }

    public static String decode(int first, int second, int third) {
        return "";
    }

    /** A new batch: updates come often, so its label stays fresh. */
    public void reset() {
        updateInterval = LABELLING_INTERVAL;
        requestUpdates();
    }

    public void requestUpdates() {
        if (Build.VERSION.SDK_INT >= 29
                && context.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PendingIntent intent = PendingIntent.getService(context, 1, new Intent(context, ActivityRecognitionIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        ActivityRecognition.getClient(context).requestActivityUpdates(updateInterval, intent);
    }
}
