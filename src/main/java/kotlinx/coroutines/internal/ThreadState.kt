package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The state of all thread context elements of a context:
 * the values returned by their updates and the [ThreadContextElement] instances that restore them.
 * Its size is the count found by [ThreadElementCounter].
 */
internal class ThreadState(
    @JvmField val context: CoroutineContext,
    n: Int
) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val threadLocals = arrayOfNulls<ThreadContextElement<Any?>>(n)
    /**
     * Next free slot; slots fill in fold order while restore walks them backwards.
     */
    @JvmField var index = 0
}
