package lifecycle

/** A lifecycle stage's listener, run when the stage is reached. */
interface LifecycleStage {
    interface Listener {
        fun execute()
    }
}
