package app.profile

/** The SDK data helper's log line: "loadData() : loading the instance's data". */
class LoadDataLog(private val helper: SdkDataHelper) : () -> Any? {
    override fun invoke(): Any? = helper.tag + " loadData() : loading the instance's data"
}
