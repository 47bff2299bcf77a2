package app.reporting

/** The ANR report sender, under the name the reports' comparator keys its crash shield by. */
typealias ReportUploader = anr.reports.AnrReportSender
