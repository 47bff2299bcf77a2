// Stands in for the MoEngage core's app-background listener (core module, not served). The Mi push
// controller registers as one; its callback is in no file, so the type has no member here.
package com.moengage.core.listeners;

public interface OnAppBackgroundListener {
}
