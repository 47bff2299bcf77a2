package fenronor.pd.internal;

import fenronor.pd.service.AlarmReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/** The repeating alarm that wakes AlarmReceiver to keep the parking service running. */
public final class AlarmScheduler {
    /** The request code AlarmReceiver looks its alarm up by. */
    public static final int REQUEST_CODE = 1234567;

    private AlarmScheduler() {
    }

    public static void scheduleAlarm(Context context, int minutes, AlarmManager alarmManager) {
        PendingIntent alarm = PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long interval = minutes * 60000L;
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, alarm);
    }
}
