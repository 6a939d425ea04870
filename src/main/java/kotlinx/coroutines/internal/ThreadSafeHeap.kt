/*
 * Keeps nodes in an array as a min-heap by compareTo, doing every mutation and peek under the
 * heap's own monitor. Each node stores its heap and array index, so remove can take out any node
 * without a search. add places a node at the end and sifts it up. Removal swaps the target with
 * the last node and then sifts that node up or down. _size is volatile, so isEmpty reads it
 * without locking.
 */
package kotlinx.coroutines.internal

/**
 * Synchronized binary heap.
 */
internal open class ThreadSafeHeap<T> where T: ThreadSafeHeapNode, T: Comparable<T> {
    /**
     * Allocated lazily with capacity 4 by realloc.
     */
    private var a: Array<T?>? = null

    @Volatile
    private var _size = 0

    public fun isEmpty(): Boolean = _size == 0

    public fun add(node: T) {
        synchronized(this) {
            node.heap = this
            val array = realloc()
            val i = _size++
            array[i] = node
            node.index = i
            siftUp(i)
        }
    }

    public fun removeFirstOrNull(): T? = synchronized(this) { if (_size > 0) removeAtImpl(0) else null }

    public fun remove(node: ThreadSafeHeapNode) {
        synchronized(this) {
            // A null heap marks a node that has already been taken out, making a repeated remove
            // do nothing.
            if (node.heap == null) return // already removed
            removeAtImpl(node.index)
        }
    }

    /**
     * Returns null before the first add and after the last node is removed, because the emptied
     * slot is nulled.
     */
    public fun peek(): T? = synchronized(this) { a?.get(0) }

    @PublishedApi
    internal fun removeAtImpl(index: Int): T {
        val array = a!!
        --_size
        // When the target is the last slot, nothing needs moving. Otherwise the moved last node
        // may violate order in either direction.
        if (index < _size) {
            swap(index, _size)
            var i = index
            var j = (i - 1) / 2
            // A node smaller than its parent can only move up. For example, the values 1,5,6,7
            // with 5 removed put 7 in slot 1; 7 is not below 1, so it sifts down instead.
            if (i > 0 && cmp(array[i]!!, array[j]!!) < 0) {
                swap(i, j)
                siftUp(j)
            } else {
                while (true) {
                    j = 2 * i + 1
                    if (j >= _size) break // done
                    // Picks the smaller child, so the parent stays no greater than both children.
                    if (j + 1 < _size && cmp(array[j + 1]!!, array[j]!!) < 0) j++
                    if (cmp(array[i]!!, array[j]!!) <= 0) break // node is not greater than its smallest child
                    swap(i, j)
                    i = j
                }
            }
        }
        val result = array[_size]!!
        // Clearing the link and index marks the node as detached for a later remove.
        result.heap = null
        result.index = -1
        array[_size] = null
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun realloc(): Array<T?> {
        val array = a
        return when {
            array == null -> (arrayOfNulls<ThreadSafeHeapNode?>(4) as Array<T?>).also { a = it }
            // Capacity doubles when full, so the fifth add grows 4 slots to 8.
            _size >= array.size -> array.copyOf(_size * 2).also { a = it }
            else -> array
        }
    }

    private fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val array = a!!
            val j = (i - 1) / 2
            if (cmp(array[j]!!, array[i]!!) <= 0) break
            swap(i, j)
            i = j
        }
    }

    private fun swap(i: Int, j: Int) {
        val array = a!!
        val ni = array[j]!!
        val nj = array[i]!!
        array[i] = ni
        array[j] = nj
        ni.index = i
        nj.index = j
    }

    private fun cmp(node1: T, node2: T): Int = node1.compareTo(node2)
}
