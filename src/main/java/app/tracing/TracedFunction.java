/*
 * Wraps a component's factory so that each call runs inside an Android trace section named after
 * the component, returning the factory's result unchanged.
 */
package app.tracing;

import android.os.Trace;

import uc.Component;
import uc.ModelOptions;
import uc.Resettable;

public final class TracedFunction implements Resettable {

    public final String sectionName;
    public final Component registration;

    public TracedFunction(String sectionName, Component registration) {
        this.sectionName = sectionName;
        this.registration = registration;
    }

    @Override
    public final Object invoke(ModelOptions options) {
        String sectionName = this.sectionName;
        Component registration = this.registration;
        try {
            Trace.beginSection(sectionName);
            Object result = registration.factory.invoke(options);
            return result;
        } finally {
            // Ending the section in finally keeps the begin and end calls paired on this thread
            // even when the factory throws, so later sections nest correctly.
            Trace.endSection();
        }
    }
}
