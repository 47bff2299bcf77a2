// Stands in for the MoEngage SDK's background sync job (core module, not served): the job's
// parameters and who is told when it completes.
package model

import android.app.job.JobParameters

class SyncJobMeta(val jobParameters: JobParameters, val jobCompleteListener: JobCompleteListener) {
    fun interface JobCompleteListener {
        fun jobComplete(result: JobResult)
    }
}
