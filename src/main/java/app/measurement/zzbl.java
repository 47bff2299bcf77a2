package app.measurement;

/**
 * A command of the measurement SDK's script engine, by its name. The served SDK keeps its own
 * command type package-private, so the merged helper takes this one.
 */
public interface zzbl {
    String getName();
}
