// Stands in for the MoEngage SDK's process lifecycle observer (core module, not served): added
// to the process lifecycle, it tracks nothing.
package com.moengage.core.internal.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

class ApplicationLifecycleObserver : DefaultLifecycleObserver
