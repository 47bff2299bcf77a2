package fenronor.pd.service;

import android.content.SharedPreferences;

/** Logs each change of the service's settings (MobilityState.configListener). */
final class MobilityService$11 implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        MobilityService.log("setting changed " + key);
    }
}
