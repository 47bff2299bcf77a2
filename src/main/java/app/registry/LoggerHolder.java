/*
 * Creates one playback logger when the class is initialized and shares it through a static field.
 */
package app.registry;

import playback.PlaybackController;

public final class LoggerHolder {
    public static final PlaybackController.Logger logger = PlaybackController.LoggerFactory.create();
}
