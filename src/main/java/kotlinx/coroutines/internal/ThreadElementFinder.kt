/*
 * Fold function that keeps the first ThreadContextElement met, passing it through once found;
 * restoreThreadContext uses it to locate a single element.
 */
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Finds the first thread context element of a context
internal object ThreadElementFinder : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override fun invoke(value: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        if (value == null) {
            element as? ThreadContextElement<*>
        } else {
            value
        }
}
