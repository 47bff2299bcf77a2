package fenronor.pd.internal;

/**
 * Classifies the downsampled accelerometer by how much the acceleration's magnitude varies over a
 * window of samples: nearest to each activity's typical spread scores highest (the order is
 * ActivityClassifier's activities).
 */
public final class ActivityModel {
    static final int WINDOW = 25;
    /** Typical standard deviation of the magnitude (m/s²): idle, walking, running, bicycle, driving. */
    private static final double[] SPREADS = {0.0, 2.5, 6.0, 1.2, 0.6};
    private static final double WIDTH = 0.3;

    private final double[] magnitudes = new double[WINDOW];
    private int count;
    /** The last window's classification; null until a window is full. */
    public ClassificationResult result;

    public void addSample(long timestamp, float x, float y, float z) {
        magnitudes[count++] = Math.sqrt(x * x + y * y + z * z);
        if (count < WINDOW) {
            return;
        }
        count = 0;
        double mean = 0;
        for (double m : magnitudes) {
            mean += m / WINDOW;
        }
        double variance = 0;
        for (double m : magnitudes) {
            variance += (m - mean) * (m - mean) / WINDOW;
        }
        double spread = Math.sqrt(variance);
        double[] scores = new double[SPREADS.length];
        int best = 0;
        for (int i = 0; i < SPREADS.length; i++) {
            double distance = (spread - SPREADS[i]) / WIDTH;
            scores[i] = -distance * distance / 2;
            if (scores[i] > scores[best]) {
                best = i;
            }
        }
        // relative to the best, so a spread far from every activity still sums to more than 0
        double total = 0;
        for (int i = 0; i < scores.length; i++) {
            scores[i] = Math.exp(scores[i] - scores[best]);
            total += scores[i];
        }
        for (int i = 0; i < scores.length; i++) {
            scores[i] /= total;
        }
        result = new ClassificationResult(best, scores, scores[best]);
    }
}
