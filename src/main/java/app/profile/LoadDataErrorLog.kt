package app.profile

/** The SDK data helper's log line: "loadData() : failed". */
class LoadDataErrorLog(private val helper: SdkDataHelper) : () -> Any? {
    override fun invoke(): Any? = helper.tag + " loadData() : failed"
}
