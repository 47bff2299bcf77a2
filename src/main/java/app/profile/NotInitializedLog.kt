package app.profile

/** The SDK data helper's log line: "loadData() : SDK not initialised". */
class NotInitializedLog(private val helper: SdkDataHelper) : () -> Any? {
    override fun invoke(): Any? = helper.tag + " loadData() : SDK not initialised"
}
