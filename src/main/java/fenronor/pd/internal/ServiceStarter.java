package fenronor.pd.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.util.StartServiceSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts MobilityService, telling it what asked and handing on the caller's extras. */
public final class ServiceStarter {
    /** The extra that names the StartServiceSource. */
    public static final String EXTRA_SOURCE = "start_source";

    private ServiceStarter() {
    }

    public static void start(Context context, StartServiceSource source) {
        start(context, source, null);
    }

    public static void start(Context context, StartServiceSource source, Bundle extras) {
        startWithAction(context, null, source, extras);
    }

    public static void startWithExtras(Context context, StartServiceSource source, Bundle extras) {
        start(context, source, extras);
    }

    public static void startWithAction(Context context, String action, StartServiceSource source, Bundle extras) {
        Intent intent = new Intent(context, MobilityService.class);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_SOURCE, source.name());
        context.startService(intent);
    }
}
