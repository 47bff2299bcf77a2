/*
 * Runs one of two jobs behind Callable. Kind 0 returns what StreamLoader.load gives for the stream
 * and key. Other kinds run the wrapped Callable, store its value in the ResultHolder and return
 * null.
 */
package app.task

import app.ui.listeners2.ResultHolder
import java.io.InputStream
import java.util.concurrent.Callable

// kind 0: first is an InputStream and second its key; otherwise first is a ResultHolder and second the Callable to run
class TaskCallable: Callable<Any?>
{
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?)
    {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Throws(Exception::class)
    override fun call(): Any?
    {
        when (kind)
        {
            0 -> return StreamLoader.load(this.first as InputStream, this.second as String?)
            else -> {
                val resultHolder = this.first as ResultHolder
                val callable = this.second as Callable<*>
                try {
                    resultHolder.result = callable.call()
                    return null
                } finally {
                    // This runs in finally, so waiters are released even when the callable throws;
                    // the exception still propagates and result is not assigned.
                    val countDownLatch = resultHolder.latch
                    countDownLatch?.countDown()
                }
            }
        }
    }
}
