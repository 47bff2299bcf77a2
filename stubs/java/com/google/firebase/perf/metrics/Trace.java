/* Stand-in for Firebase Performance Monitoring (not served): a named span of time, measured and
 * kept on the device. */
package com.google.firebase.perf.metrics;

public class Trace {

    private final String name;
    private long startedAt;
    private long duration = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        if (startedAt > 0) {
            duration = System.currentTimeMillis() - startedAt;
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Trace(" + name + ", " + duration + " ms)";
    }
}
