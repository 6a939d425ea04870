/*
 * Installs a coroutine context's thread context elements on the current thread and undoes them.
 * updateThreadContext returns an old-state token: NO_THREAD_ELEMENTS, a ThreadState, or one
 * element's previous value. The caller must pass that token to restoreThreadContext with the same
 * context.
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // Restore in reverse order of the update
            val elements = oldState.threadLocals
            // Restoring in reverse unwinds nested updates. For example, if A and then B were
            // updated, B is restored before A.
            for (i in elements.size - 1 downTo 0) {
                elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // A lone element's previous value comes back bare, so the element is found again with
            // ThreadElementFinder.
            @Suppress("UNCHECKED_CAST")
            val threadElement = context.fold(null, ThreadElementFinder) as ThreadContextElement<Any?>
            threadElement.restoreThreadContext(context, oldState)
        }
    }
}

internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // Count the elements unless the caller already passed the count or the only element
    val counted = countOrElement ?: context.fold(0, ThreadElementCounter)!!
    @Suppress("UNCHECKED_CAST")
    return when {
        counted === 0 -> NO_THREAD_ELEMENTS
        counted is Int -> context.fold(ThreadState(context, counted), ThreadStateCollector)
        else -> (counted as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
