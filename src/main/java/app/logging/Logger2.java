package app.logging;

import app.log.ErrorLogger;

/** The event uploader's name for {@link ErrorLogger}. */
public class Logger2 extends ErrorLogger {
}
