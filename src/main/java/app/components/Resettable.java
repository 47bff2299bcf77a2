package app.components;

/** Makes the cleaner that watches a component made from these options (LyricsParser.createCleaner). */
public interface Resettable {
    Object createCleaner(ModelOptions options);
}
