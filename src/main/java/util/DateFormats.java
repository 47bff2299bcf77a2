/*
 * Shares one day-first timestamp pattern with milliseconds, formatted in the English locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.ENGLISH);

}
