/*
 * Library code that R8 merged into VoiceSessionHolder: a selection layout (kind 6), a transport
 * listener (kind 4), a Firestore parse context, and an object map with a runnable queue for focus
 * transactions (kind 3). No app code builds a holder of these kinds; the real libraries serve them.
 * Kept here unchanged, out of the build (pom excluded.sources). The original header:
 * Holds one of several unrelated kinds of state in three untyped fields, with the
 * constructor-chosen kind deciding how token, local and failed are read. The selection kind (6)
 * prints a crossed/collapsed layout. The transport kind (4) answers the TransportListener
 * callbacks by scheduling tasks on the manager's executor. The kind 3 holder pairs an ObjectMap
 * with a RunnableQueue for the companion's commit and run helpers. The voice methods treat token
 * as a session id, local as a VoiceTargetSnapshot and failed as a routing flag, and they drop any
 * callback whose id no longer matches VoiceSessionController.sessionId.
 */
package app.voice.session

import app.common.AppHelpers
import callback.ActionCallback
import checks.CharUtils
import collection.ObjectMap
import documents.ItemList
import documents.ItemMap
import enums.EnumIndex
import java.util.concurrent.ScheduledFuture
import layout.SelectionHandle
import model.CallOptions
import model.FieldInfo
import model.Node
import outcome.Failure
import rpc.ShutdownReason
import selection.SelectionInfo
import snapshots.FocusDirections
import snapshots.TransactionNode
import snapshots.TransactionState
import tasks.RunnableQueue
import transport.ClientTransport
import transport.ShutdownNowTask
import transport.ShutdownTask
import transport.TerminatedTask
import transport.TransportListener
import transport.TransportManager
import util.KeyCodeUtil

class VoiceSessionHolderLibrary(
    val kind: Int,
    var token: Any?,
    var local: Any?,
    var failed: Boolean
) : TransportListener {

    /**
     * Kind 6 stores the handle in token, the SelectionInfo in local and isStartHandle in failed.
     */
    constructor(isStartHandle: Boolean, handle: SelectionHandle, info: SelectionInfo) : this(6, handle, info, isStartHandle)

    /**
     * Kind 4 stores the transport in token and the manager in local. failed starts false and only
     * shutdown sets it.
     */
    constructor(manager: TransportManager, transport: ClientTransport) : this(4, transport, manager, false)

    constructor(value: Any?) : this(5, value, null, false)

    /**
     * Only kind 6 has custom text; isStartHandle is printed from failed, where that kind keeps it.
     */
    override fun toString(): String {
        return when (this.kind) {
            6 -> {
                val crossed = when (this.crossedState) {
                    1 -> "CROSSED"
                    2 -> "NOT_CROSSED"
                    3 -> "COLLAPSED"
                    else -> "null"
                }
                "SingleSelectionLayout(isStartHandle=${this.failed}, crossed=$crossed, info=\n\t${this.local as SelectionInfo})"
            }
            else -> super.toString()
        }
    }

    /**
     * Empty names are always rejected. The double-underscore rule applies only when isKnownSource
     * is true, so "__x__" throws for source ordinals 0 to 2 and passes for 3 or 4.
     */
    fun validateFieldName(name: String) {
        if (name.isEmpty()) {
            throw invalidData("Document fields must not be empty")
        }
        if (isKnownSource() && name.startsWith("__") && name.endsWith("__")) {
            throw invalidData("Document fields cannot begin and end with \"__\"")
        }
    }

    /**
     * Maps the ordinal of the SuggestionState source: 0, 1 and 2 give true, 3 and 4 give false,
     * and any other ordinal ends in an exception.
     */
    fun isKnownSource(): Boolean {
        val source = (this.token as SuggestionState).source
        val key = EnumIndex.ordinal(source)
        return when (key) {
            0, 1, 2 -> true
            3, 4 -> false
            else -> {
                val stringType = when (source) {
                    1 -> "Set"
                    2 -> "MergeSet"
                    3 -> "Update"
                    4 -> "Argument"
                    5 -> "ArrayArgument"
                    else -> throw NullPointerException()
                }
                KeyCodeUtil.fail("Unexpected case for UserDataSource: %s", stringType)
                throw NullPointerException()
            }
        }
    }

    /**
     * The field suffix is added only when local holds a non-null, non-empty FieldInfo. Without
     * one, the message is just "Invalid data. " plus the given text.
     */
    fun invalidData(message: String): IllegalArgumentException {
        var suffix = ""
        val field = this.local as FieldInfo?
        if (field != null && !field.isEmpty()) {
            suffix = " (found in field " + field.path() + ")"
        }
        return IllegalArgumentException(TextJoiner.join("Invalid data. ", message, suffix))
    }

    /**
     * Starts from what the NodeIndex in token collects for the filter and options, then applies
     * every entry in order. The value returned by each put is kept as the new result.
     */
    fun applyEntries(e: ItemList, f: FilterSpec, b: CallOptions): ItemMap {
        var result = (this.token as NodeIndex).collect(f, b, null)
        for (entry in e) {
            val node = entry as Node
            result = result.put(node.key, node)
        }
        return result
    }

    /**
     * A start slot below the end slot gives 2 (NOT_CROSSED), above gives 1 (CROSSED), and equal
     * gives 3 (COLLAPSED). For example, start 4 and end 1 give 1.
     */
    val crossedState: Int
        get() {
            val info = this.local as SelectionInfo
            val anchor = info.startSlot
            val focus = info.endSlot
            return if (anchor < focus) 2 else if (anchor > focus) 1 else 3
        }

    /**
     * Only kind 3 fills its fields here: a fresh ObjectMap and a queue backed by 1 shl 4 = 16
     * slots. Every other kind leaves both fields null.
     */
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            3 -> {
                this.token = ObjectMap()
                val size = 1 shl 4
                val initArray = arrayOfNulls<ActionCallback>(size)
                this.local = RunnableQueue(initArray)
            }
        }
    }

    /**
     * Locks on token, which must be non-null. Once failed is true, the future is no longer stored.
     */
    fun setFuture(future: ScheduledFuture<*>) {
        synchronized(this.token!!) {
            if (!this.failed) {
                this.local = future
            }
        }
    }

    /**
     * The flush runs on the manager's executor, not on the calling thread.
     */
    override fun flushPending(dumpAll: Boolean) {
        val client = this.token as ClientTransport
        val manager = this.local as TransportManager
        val task = ShutdownTask(manager, client, dumpAll)
        manager.executor.execute(task)
    }

    /**
     * failed is set before the task is queued, which onTerminated later checks.
     */
    override fun shutdown(reason: ShutdownReason) {
        val manager = this.local as TransportManager
        val token = this.token as ClientTransport
        manager.logger.log(2, "{0} SHUTDOWN with {1}", token.logId(), TransportManager.describe(reason))
        this.failed = true
        val task = ShutdownNowTask(15, this, reason)
        manager.executor.execute(task)
    }

    /**
     * Requires shutdown to have run first. It then removes the registry entry keyed by the log id,
     * queues a non-dumping flush and queues the terminated task when no listeners are registered.
     */
    override fun onTerminated() {
        CharUtils.verify(
            "transportShutdown() must be called before transportTerminated().", this.failed
        )
        val manager = this.local as TransportManager
        val token = this.token as ClientTransport
        manager.logger.log(2, "{0} Terminated", token.logId())

        manager.registry.entries.remove(token.logId().id)

        val flushTask = ShutdownTask(manager, token, false)
        val executor = manager.executor
        executor.execute(flushTask)

        val iterator = manager.listeners.iterator()
        if (!iterator.hasNext()) {
            val terminatedTask = TerminatedTask(this, 1)
            executor.execute(terminatedTask)
        } else {
            if (iterator.next() == null) {
                token.delegate()
                throw NullPointerException()
            }
            throw ClassCastException()
        }
    }

    companion object {
        @JvmStatic
        fun runPendingTasks(holder: VoiceSessionHolder) {
            val map = holder.token as ObjectMap
            map.clear()
            holder.failed = false

            val queue = holder.local as RunnableQueue
            val size = queue.size
            var i = 0
            if (size > 0) {
                val items = queue.content
                do {
                    (items[i] as ActionCallback).invoke()
                } while (++i < size)
            }
            queue.clear()
        }

        @JvmStatic
        fun commitTransaction(holder: VoiceSessionHolder) {
            val map = holder.token as ObjectMap
            val nodes = map.keys
            val metadata = map.metadata
            val maxIndex = metadata.size - 2
            if (maxIndex >= 0) {
                var index = 0
                while (true) {
                    var state = metadata[index]
                    // Skip metadata groups that hold no occupied slot
                    if (((state.inv() shl 7) and state and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 8 for every group before maxIndex, because index - maxIndex is
                        // negative and its inverse has a zero top bit. Gives 7 for the last group,
                        // because the inverse of 0 is -1. For example, with maxIndex 3, groups 0
                        // to 2 scan 8 slots and group 3 scans 7.
                        val slotCount = 8 - ((index - maxIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            // A metadata byte below 0x80 marks an occupied slot
                            if ((state and 0xffL) < 128L) {
                                // The slot position is group * 8 + j, so group 2, j 5 reads key
                                // 21.
                                val node = nodes[(index shl 3) + j] as TransactionNode
                                val info = FocusDirections.recordOf(node).token as ObjectMap
                                // The saved state is removed as it is read, so each node is
                                // restored only once.
                                val savedState = info.remove(node) as TransactionState?
                                if (savedState == null) {
                                    AppHelpers.throwIllegalStateMessage("committing a node that was not updated in the current transaction")
                                    throw NullPointerException()
                                }
                                node.state = savedState
                            }
                            state = state shr 8
                        }
                        // Only the final group yields fewer than eight slots, so the walk ends
                        // after it.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (index == maxIndex) {
                        break
                    } else {
                        index++
                    }
                }
            }
            map.clear()
            holder.failed = false

            val queue = holder.local as RunnableQueue
            queue.clear()
        }

        @JvmStatic
        fun filterMatching(filter: FilterSpec, map: ItemMap): ItemList {
            // Starts with an empty list ordered by filter.order() and keeps the list returned by
            // each insert of a matching map value.
            var result = ItemList(emptyList<Any>() as List<Node>, filter.order())
            val iter = map.iterator()
            while (iter.hasNext()) {
                val entry = iter.next()
                val node = (entry as Map.Entry<*, *>).value as Node
                if (filter.matches(node)) {
                    result = result.insert(node)
                }
            }
            return result
        }
    }
}
