package app.profile

/** The SDK data helper's log line: "clearData() : clearing data". */
class ClearDataLog(private val helper: SdkDataHelper) : () -> Any? {
    override fun invoke(): Any? = helper.tag + " clearData() : clearing data"
}
