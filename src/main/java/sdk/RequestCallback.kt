package sdk

import com.facebook.GraphResponse
import crashreport.ShieldReport

/** The answer to an uploaded crash shield report (kind 1): once the server took it, its file is deleted. */
class RequestCallback(private val report: ShieldReport, private val kind: Int) : com.facebook.GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (kind == 1 && response.error == null) {
            report.clear()
        }
    }
}
