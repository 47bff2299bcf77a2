package hooks

/** A hook that is reset (AppStartupListener's does nothing). */
interface Hook {
    fun reset()
}
