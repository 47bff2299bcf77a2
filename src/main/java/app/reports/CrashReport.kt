package app.reports

/** The instrument report under the name the reports' comparator sorts it by. */
typealias CrashReport = reports.CrashReport
