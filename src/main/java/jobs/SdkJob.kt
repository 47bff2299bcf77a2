package jobs

/** A named SDK job, as the app-open runnable builds it. */
typealias SdkJob = JobRunner
