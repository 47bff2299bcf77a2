package app.profile

/** The SDK data helper's log line: "loadData() : app id is blank, not loading". */
class BlankAppIdLog(private val helper: SdkDataHelper) : () -> Any? {
    override fun invoke(): Any? = helper.tag + " loadData() : app id is blank, not loading"
}
