package fenronor.pd.internal;

import fenronor.pd.service.Barometer;

/** Registers a Barometer for pressure readings and is told of each new one. */
public interface BarometerController {
    void requestUpdates(Barometer barometer);

    void onUpdate(Barometer barometer);
}
