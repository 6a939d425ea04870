package collect.immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

/**
 * Read-only set; asList is built from toArray on its first call and cached.
 */
public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    public final static int zero = 0;

    @LazyInit
    @CheckForNull
    @RetainedWith
    public transient ImmutableList<E> list;

    /* Returns an array size suitable for the backing array of a hash table that uses open
     * addressing with linear probing in its implementation. The returned size is the smallest
     * power of two that can hold setSize elements with the desired load factor. */
    public static int chooseTableSize(int setSize) {
        // Sizes below 2 are raised so highestOneBit(setSize - 1) is never 0; a zero table would
        // double forever in the loop below.
        setSize = Math.max(setSize, 2);
        // 751619276 is 0.7 × 2^30 rounded down; from here the table is capped at 2^30 slots, and
        // 2^30 elements or more are rejected.
        if (setSize >= 751619276) {
            if (setSize >= (1 << 30)) {
                throw new IllegalArgumentException("collection too large");
            }
            return 1 << 30;
        }
        // Correct the size for open addressing to match desired load factor.
        // Round up to the next highest power of 2.
        int tableSize = Integer.highestOneBit(setSize - 1) << 1;
        while (tableSize * 0.7 < setSize) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    /**
     * Reads the first n entries of elements and rewrites that array in place: unique elements move
     * to the front in first-seen order and the rest become null. A null element throws
     * NullPointerException naming its index.
     */
    public static <E> ImmutableSet<E> construct(int n, Object... elements) {
        switch (n) {
            case 0:
                return (ImmutableSet<E>) HashedImmutableSet.EMPTY;
            case 1:
                Object element0 = Objects.requireNonNull(elements[0]);
                return new SingletonImmutableSet<E>((E) element0);
            default:
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                for (int i = 0; i < n; i++) {
                    Object element = elements[i];
                    if (element == null) {
                        throw new NullPointerException("at index " + i);
                    }
                    int hash = element.hashCode();
                    // Linear probing from the mixed hash; since the table is at most 70% full, an
                    // empty slot is always reached.
                    for (int j = CollectHelpers.mixHash(hash); ; j++) {
                        int index = j & mask;
                        Object value = table[index];
                        if (value == null) {
                            // Came to an empty slot. Put the element here.
                            elements[uniques++] = element;
                            table[index] = element;
                            // Only unique elements add their hash, matching the Set.hashCode sum.
                            hashCode += hash;
                            break;
                        } else if (value.equals(element)) {
                            break;
                        }
                    }
                }
                // Drops references to the duplicates left beyond the unique prefix.
                Arrays.fill(elements, uniques, n, null);
                if (uniques == 1) {
                    // There is only one element or elements are all duplicates
                    Object element = Objects.requireNonNull(elements[0]);
                    return new SingletonImmutableSet<E>((E) element);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    // Resize the table when the array includes too many duplicates.
                    return construct(uniques, elements);
                } else {
                    // The array is trimmed only when less than three quarters of it is used; for
                    // length 8, fewer than 6 uniques. Otherwise it is shared as is.
                    Object[] uniqueElements =
                            uniques < (elements.length >> 1) + (elements.length >> 2)
                                    ? Arrays.copyOf(elements, uniques)
                                    : elements;
                    return new HashedImmutableSet<E>(hashCode, mask, uniques,
                            uniqueElements, table);
                }
        }
    }

    /**
     * A non-sorted immutable set that is not a partial view is returned as is; anything else is
     * copied through toArray.
     */
    public static <E> ImmutableSet<E> copyOf(
            Collection<? extends E> elements) {
        if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)) {
            ImmutableSet<E> set = (ImmutableSet<E>) elements;
            if (!set.isPartialView()) {
                return set;
            }
        }
        Object[] array = elements.toArray();
        return construct(array.length, array);
    }

    @Override
    public ImmutableList<E> asList() {
        ImmutableList<E> result = list;
        if (result == null) {
            list = result = createAsList();
        }
        return result;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // The hash-code shortcut applies only when both sides are hashed sets.
        if (object instanceof ImmutableSet && this instanceof HashedImmutableSet) {
            ImmutableSet<?> that = (ImmutableSet<?>) object;
            // Two hashed sets with different hash codes cannot be equal.
            if (that instanceof HashedImmutableSet && this.hashCode() != that.hashCode()) {
                return false;
            }
        }
        return SetSupport.equalsImpl(this, object);
    }

    @Override
    public int hashCode() {
        return SetSupport.hashCodeImpl(this);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public ImmutableList<E> createAsList() {
        Object[] start = toArray();
        return ImmutableList.fromArray(start.length, start);
    }

    /**
     * A builder creating immutable sets. Duplicates are dropped; elements keep the order in
     * which they were first added.
     */
    public final static class Builder<E> extends ImmutableCollection.ArrayBasedBuilder<E> {

        /**
         * Adds {@code element} to the set being built.
         *
         * @param element the element to add
         * @return this builder
         */
        @Override
        @CanIgnoreReturnValue
        public final ImmutableCollection.Builder<E> add(E element) {
            // Nulls are rejected when added, not when the set is built.
            Objects.requireNonNull(element);
            append(element);
            return this;
        }

        /**
         * Adds {@code element} without returning the builder.
         *
         * @param element the element to add
         */
        @CanIgnoreReturnValue
        public final void addInternal(E element) {
            Objects.requireNonNull(element);
            append(element);
        }

        /**
         * Returns a newly-created immutable set.
         */

        public ImmutableSet<E> build() {
            switch (size) {
                case 0:
                    return (ImmutableSet<E>) HashedImmutableSet.EMPTY;
                case 1:
                    @SuppressWarnings("unchecked")
                    E onlyElement = (E) contents[0];
                    Objects.requireNonNull(onlyElement);
                    return new SingletonImmutableSet<E>(onlyElement);
                default:
                    // construct may keep contents itself as the result's element array, so size
                    // takes the deduplicated count and forceCopy is raised.
                    ImmutableSet<E> result = construct(size, contents);
                    // construct dedupes contents in place
                    size = result.size();
                    forceCopy = true;
                    return result;
            }
        }
    }
}
