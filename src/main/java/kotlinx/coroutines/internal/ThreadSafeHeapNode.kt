package kotlinx.coroutines.internal

/**
 * Represents a node in a [ThreadSafeHeap] - having an index used to implement
 * efficient [ThreadSafeHeap.remove].
 */
internal interface ThreadSafeHeapNode {
    /**
     * Null while the node is outside any heap; remove() relies on that to skip it.
     */
    var heap: ThreadSafeHeap<*>?
    var index: Int
}
