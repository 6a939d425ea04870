/*
 * Iterator over exactly one element: hasNext is true until next returns that element, after which
 * next throws NoSuchElementException.
 */
package collect.immutable;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator<Object> {
    public final Object element;
    public boolean consumed;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return element;
    }
}
