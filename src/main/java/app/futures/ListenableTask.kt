package app.futures

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** A task whose future listeners wait on. */
open class ListenableTask(callable: Callable<Any?>) : FutureTask<Any?>(callable)
