package l9

/** The instrument report under the name the ANR report sender reads it by. */
typealias CrashReport = reports.CrashReport
