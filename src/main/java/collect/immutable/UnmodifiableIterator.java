package collect.immutable;

import com.google.errorprone.annotations.DoNotCall;

import java.util.Iterator;

/**
 * Base for iterators over read-only data; remove always throws, and subclasses supply hasNext and
 * next.
 */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    /**
     * Guaranteed to throw an exception and leave the underlying data unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
