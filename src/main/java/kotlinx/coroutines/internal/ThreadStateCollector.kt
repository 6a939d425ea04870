/*
 * Fold function behind updateThreadContext. For each ThreadContextElement it applies the update,
 * then stores the returned old value and the element at the ThreadState's next index. Other
 * elements leave the state unchanged.
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Updates every thread context element and records its previous value
internal object ThreadStateCollector : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            val currentValue = threadElement.updateThreadContext(state.context)
            val index = state.index
            state.values[index] = currentValue
            state.threadLocals[index] = threadElement
            state.index = index + 1
        }
        return state
    }
}
