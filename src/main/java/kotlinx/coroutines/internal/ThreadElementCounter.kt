package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Folds a context into 0, its only thread context element, or the number of such elements
internal object ThreadElementCounter : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        element as? ThreadContextElement<*> ?: return state
        // State 0 becomes the first element itself; a second element turns it into 2, then each
        // adds one.
        return ((state as? Int) ?: 1).let { if (it == 0) element else it + 1 }
    }
}
