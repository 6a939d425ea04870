/*
 * Iterator that yields only those elements of a wrapped iterator that the predicate accepts,
 * computing each next element on demand.
 */
package collect.immutable;

import java.util.Iterator;

import javax.annotation.CheckForNull;

import base.Predicate;

public final class FilteringIterator extends ComputingIterator<Object> {
    public final Predicate predicate;
    public final Iterator iterator;

    public FilteringIterator(Iterator iterator, Predicate predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    @CheckForNull
    public final Object computeNext() {
        // Rejected elements are consumed from the source, so one call may advance it many steps or
        // drain it completely.
        while (this.iterator.hasNext()) {
            Object t = this.iterator.next();
            if (predicate.apply(t)) {
                return t;
            }
        }
        // 3 marks the iterator as exhausted
        this.state = 3;
        return null;
    }
}
