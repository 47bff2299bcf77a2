package jobs

/** A named SDK job: runs [work]; [synchronous] tells whether it runs in order with the others. */
class JobRunner(@JvmField val name: String, @JvmField val synchronous: Boolean, private val work: Runnable) : Runnable {
    override fun run() = work.run()

    /** The job's work, as the job runner's completion runnable runs it. */
    val runnable: Runnable get() = work
}
