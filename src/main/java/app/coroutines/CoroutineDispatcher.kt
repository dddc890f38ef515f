/*
 * Defines the abstract dispatcher that a coroutine context finds under the ContinuationInterceptor
 * key. Subclasses supply dispatch. get and minusKey make the dispatcher answer both to that base
 * key and to any DispatcherKey whose baseKey matches it. limitedParallelism wraps the dispatcher
 * after checking the requested count.
 */
package app.coroutines

import app.coroutines.internal.LimitedDispatcher
import app.coroutines.internal.checkParallelism
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class of coroutine dispatchers, placed in a context as its [ContinuationInterceptor].
 */
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Companion object implementing the key for [CoroutineDispatcher]'s [ContinuationInterceptor] implementation.
     */
    public companion object Key : DispatcherKey(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )

    /**
     * Executes the provided [block] immediately or later with respect to the 
     * provided [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches [block] for a yield; by default the same as [dispatch].
     */
    public open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Subclasses override this only when yielded blocks need different scheduling from
        // ordinary dispatches.
        dispatch(context, block)
    }

    /**
     * A DispatcherKey matches when it is this element's own key or its baseKey is that key, and
     * safeCast then decides by runtime type. A key whose safeCast rejects this dispatcher yields
     * null even though the base keys agree.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key is DispatcherKey) {
            if (this.key === key || key.baseKey === this.key) key.safeCast(this) as E? else null
        } else if (ContinuationInterceptor === key) {
            // A plain ContinuationInterceptor lookup always returns the dispatcher itself.
            this as E
        } else {
            null
        }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key is DispatcherKey) {
            // Removal mirrors get: the dispatcher is dropped, leaving an empty context, only when
            // the key would have found it; otherwise the context comes back unchanged.
            if ((this.key === key || key.baseKey === this.key) && key.safeCast(this) != null) {
                EmptyCoroutineContext
            } else {
                this
            }
        } else if (ContinuationInterceptor === key) {
            EmptyCoroutineContext
        } else {
            this
        }

    /**
     * Whether [dispatch] is needed; false only for the unconfined dispatcher.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    /**
     * Returns a [LimitedDispatcher] view of this dispatcher for the given [parallelism] and [name].
     */
    public open fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        // The count goes through checkParallelism before any LimitedDispatcher is built around
        // this dispatcher.
        checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism, name)
    }

    /**
     * The text uses the runtime subclass name, not CoroutineDispatcher, followed by the hex
     * address text for this instance.
     */
    override fun toString(): String = "${javaClass.simpleName}@${CoroutineDelay.hexAddress(this)}"
}
