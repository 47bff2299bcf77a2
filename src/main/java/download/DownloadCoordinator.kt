package download

/** Runs download requests one after another; [executed] are those it ran. */
class DownloadCoordinator(private val run: (DownloadInfo) -> Unit) {
    val executed = ArrayList<DownloadInfo>()

    fun executeRequest(info: DownloadInfo) {
        executed.add(info)
        run(info)
    }
}
