/*
 * Stores one fixed-size block of channel cells, each cell taking two adjacent slots of one atomic
 * array: an element slot and a state slot. States move only through casCell. onSlotCleaned runs
 * when a waiting side of a cell gives up: it marks the cell interrupted, drops the element, and
 * passes an undelivered sent element to the channel's handler. Through closeCells, the receiver
 * side may then spin on the channel's buffer counters before the inherited onSlotsCleaned runs.
 */
package channels

import java.util.concurrent.atomic.AtomicReferenceArray
import js.Dispatch
import js.SearchViewModel
import os.CellValue
import os.Handlers
import os.ListNode
import kotlin.coroutines.CoroutineContext

class Segment<E>(
    id: Long,
    prev: Segment<E>?,
    val channel: Channel<E>?,
    cellsCount: Int
) : ListNode<Segment<E>?>(id, prev, cellsCount) {

    override val segmentSize: Int
        get() = ChannelConstants.SEGMENT_SIZE

    /**
     * Slot 2*i holds the element of cell i and slot 2*i+1 holds its state, so the array is twice
     * SEGMENT_SIZE long; cell 3 uses slots 6 and 7.
     */
    val cells = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)

    /**
     * lazySet gives an ordered write without a full fence; it is used to null out an element once
     * its cell has settled.
     */
    fun setCellLazy(index: Int, value: Any?) = cells.lazySet(index * 2, value)

    fun setCell(index: Int, value: CellValue?) = cells.set(index * 2 + 1, value)

    fun casCell(
        index: Int,
        expected: Any?,
        value: Any?
    ): Boolean {
        val stateIndex = index * 2 + 1
        // compareAndSet compares by reference, so a failure while the slot still holds the same
        // expected object is retried; the call returns false only once another value is stored.
        while (!cells.compareAndSet(stateIndex, expected, value)) {
            if (cells.get(stateIndex) !== expected) {
                return false
            }
        }
        return true
    }

    fun getState(index: Int): Any? = cells.get(index * 2 + 1)

    override fun onSlotCleaned(
        index: Int,
        context: CoroutineContext
    ) {
        // Indices in the upper half address the sender side of the cell
        val isSender = index >= ChannelConstants.SEGMENT_SIZE
        // Example: index SEGMENT_SIZE + 3 is the sender side of cell 3, while index 3 is its
        // receiver side.
        val cellIndex = if (isSender) index - ChannelConstants.SEGMENT_SIZE else index
        @Suppress("UNCHECKED_CAST")
        val undeliveredElement = cells.get(cellIndex * 2) as E
        while (true) {
            val state = getState(cellIndex)
            if (state is SearchViewModel<*> || state is Waiter<*>) {
                // A failed CAS means the waiter state changed, so the loop rereads it rather than
                // acting on a stale value; sender cells become INTERRUPTED_SEND and receiver cells
                // INTERRUPTED_RCV.
                if (casCell(cellIndex, state, if (isSender) ChannelConstants.INTERRUPTED_SEND else ChannelConstants.INTERRUPTED_RCV)) {
                    setCellLazy(cellIndex, null)
                    closeCells(cellIndex, isReceiver = !isSender)
                    if (isSender) {
                        val onUndeliveredElement = channel!!.onUndeliveredElement
                        if (onUndeliveredElement != null) {
                            // Handler errors are caught and reported through the context, so
                            // cleanup still returns normally.
                            val exception = Handlers.invokeCatching(onUndeliveredElement, undeliveredElement, null)
                            if (exception != null) {
                                Dispatch.handleException(context, exception)
                            }
                        }
                    }
                    return
                }
                continue
            }
            when {
                // The cell was already interrupted, so the element is dropped and a sender still
                // reports it, but closeCells is not called again.
                state === ChannelConstants.INTERRUPTED_SEND || state === ChannelConstants.INTERRUPTED_RCV -> {
                    setCellLazy(cellIndex, null)
                    if (isSender) {
                        val onUndeliveredElement = channel!!.onUndeliveredElement
                        if (onUndeliveredElement != null) {
                            val exception = Handlers.invokeCatching(onUndeliveredElement, undeliveredElement, null)
                            if (exception != null) {
                                Dispatch.handleException(context, exception)
                            }
                        }
                    }
                    return
                }
                // These states are final here, so there is nothing left to do.
                state === ChannelConstants.CHANNEL_CLOSED || state === ChannelConstants.BUFFERED -> return
                state === ChannelConstants.IN_BUFFER || state === ChannelConstants.DONE_RCV -> return
                // This state is transient, so the loop spins until the cell settles.
                state === ChannelConstants.RESUMING_BY_RCV -> continue
                else -> throw IllegalStateException("unexpected state: $state")
            }
        }
    }

    /**
     * Receiver cleanup on a buffered channel spins twice: first until the buffer end passes this
     * cell, then until the completed-expansion count equals the buffer end. Senders go straight to
     * onSlotsCleaned.
     */
    fun closeCells(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            val channel = this.channel!!
            // Example: id 2 and index 5 give 2 * SEGMENT_SIZE + 5, the cell's position across all
            // segments.
            val globalIndex = id * ChannelConstants.SEGMENT_SIZE + index
            if (!channel.hasNoBuffer()) {
                // Wait until the buffer end has moved past this cell
                while (channel.bufferEndCounter() <= globalIndex) {}
                val iterations = ChannelConstants.EXPAND_WAIT_ITERATIONS
                var attempt = 0
                while (true) {
                    val updater = Channel.completedExpansionsUpdater
                    if (attempt >= iterations) {
                        // Set the pause flag, wait for the counters to match, then clear the flag
                        var current: Long
                        do {
                            current = updater.get(channel)
                        } while (!updater.compareAndSet(channel, current, 4611686018427387904L + (current and 0x3fffffffffffffffL)))
                        while (true) {
                            val end = channel.bufferEndCounter()
                            val flagUpdater = Channel.completedExpansionsUpdater
                            val value = flagUpdater.get(channel)
                            val completed = value and 0x3fffffffffffffffL
                            val paused = (value and 0x4000000000000000L) != 0L
                            // Reading bufferEndCounter twice makes sure the end did not move while
                            // the completed count was read.
                            if (end == completed && end == channel.bufferEndCounter()) {
                                var last: Long
                                do {
                                    last = flagUpdater.get(channel)
                                } while (!flagUpdater.compareAndSet(channel, last, 0L + (last and 0x3fffffffffffffffL)))
                                break
                            }
                            // If another thread cleared the paused bit, it is set again before the
                            // next check.
                            if (!paused) {
                                flagUpdater.compareAndSet(channel, value, completed + 4611686018427387904L)
                            }
                        }
                        break
                    }
                    val end = channel.bufferEndCounter()
                    if (end == (updater.get(channel) and 0x3fffffffffffffffL) && end == channel.bufferEndCounter()) {
                        break
                    }
                    attempt++
                }
            }
        }
        onSlotsCleaned()
    }

}
