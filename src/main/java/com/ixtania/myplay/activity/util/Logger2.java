package com.ixtania.myplay.activity.util;

/** {@link AppLogger} under the name some callers use. */
public class Logger2 extends AppLogger {
}
