package fenronor.pd.internal;

/** A classification of a window of samples: the best activity's index, every activity's score, and the best score. */
public final class ClassificationResult {
    public final int index;
    public final double[] scores;
    public final double probability;

    public ClassificationResult(int index, double[] scores, double probability) {
        this.index = index;
        this.scores = scores;
        this.probability = probability;
    }
}
