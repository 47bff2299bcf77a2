/*
 * A Callable whose call always returns null, shared through one static instance.
 */
package vision;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class NullDetectorTask implements Callable {

    @Override
    public final Object call() {
        GmsLogger gmsLogger = MobileVisionBase.e;
        return null;
    }

    public static final NullDetectorTask INSTANCE = new NullDetectorTask();
}
