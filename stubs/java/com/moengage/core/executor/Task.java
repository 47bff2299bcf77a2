// Stands in for the MoEngage core's background task type (core module, not served). The Mi push
// init task's body is in no file, so the type has no member here.
package com.moengage.core.executor;

public interface Task {
}
