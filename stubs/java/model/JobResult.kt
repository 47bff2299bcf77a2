// Stands in for the MoEngage SDK's job result (core module, not served): the finished job's parameters.
package model

import android.app.job.JobParameters

class JobResult(val jobParameters: JobParameters, val needsReschedule: Boolean = false)
