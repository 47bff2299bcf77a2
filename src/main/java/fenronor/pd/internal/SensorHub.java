package fenronor.pd.internal;

/** The sensors sleep detection is built with. */
public final class SensorHub {
}
