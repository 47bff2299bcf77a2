package fenronor.pd.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$ActivationMode;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which labels have a finished batch in each activation mode, kept in the service's preferences,
 * and the context the labelled samples' file is written with.
 */
public final class LabelStore {
    /**
     * The store's hidden string table (the samples file's name) is in no file: it stays empty and
     * decodeString answers "", as the README says of hidden string pools.
     */
    public static final byte[] lookupBytes = new byte[64];

    public final Context context;
    public final boolean[][] activation;
    private final SharedPreferences preferences;

    public LabelStore(MobilityService service) {
        this.context = service;
        this.preferences = service.getSharedPreferences("fenronor.pd.labelling", Context.MODE_PRIVATE);
        this.activation = new boolean[AccelerometerLabellingManager$ActivationMode.values().length][AccelerometerLabellingManager$Label.values().length];
        for (int mode = 0; mode < activation.length; mode++) {
            for (int label = 0; label < activation[mode].length; label++) {
                activation[mode][label] = preferences.getBoolean(mode + "_" + label, false);
            }
        }
    }

    public static String decodeString(int first, int second, int third) {
        return "";
    }

    public void saveActivation(boolean[][] flags) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int mode = 0; mode < flags.length; mode++) {
            for (int label = 0; label < flags[mode].length; label++) {
                editor.putBoolean(mode + "_" + label, flags[mode][label]);
            }
        }
        editor.apply();
    }
}
