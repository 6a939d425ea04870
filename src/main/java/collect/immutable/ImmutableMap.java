/*
 * Base for read-only maps. Every mutator throws UnsupportedOperationException, and the entry, key
 * and value views are made by subclass factories on first use and cached in transient fields.
 * Lookups such as containsKey and getOrDefault go through the subclass's get, while equality,
 * hashing and text go to shared helpers. The nested Builder stores keys and values alternately in
 * one array, and build hands that array to ArrayImmutableMap.create. copyOf either reuses an
 * existing instance or feeds a map's entries through a Builder.
 */
package collect.immutable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotCall;
import com.google.errorprone.annotations.DoNotMock;
import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import javax.annotation.CheckForNull;

@DoNotMock("Use ImmutableMap.of or another implementation")
public abstract class ImmutableMap<K, V> implements Map<K, V>, Serializable {

    /**
     * Transient caches are not serialized; after deserialization they start null and the getters
     * rebuild them when first requested.
     */
    @LazyInit
    @CheckForNull
    @RetainedWith
    public transient ImmutableSet<Entry<K, V>> entries;
    @LazyInit
    @CheckForNull
    @RetainedWith
    public transient ImmutableSet<K> keys;
    @LazyInit
    @CheckForNull
    @RetainedWith
    public transient ImmutableCollection<V> values;

    public static <K, V> ImmutableMap<K, V> copyOf(
            Map<? extends K, ? extends V> map) {
        // An existing ImmutableMap is returned as is unless it is also a SortedMap; initialize is
        // called on it first.
        if ((map instanceof ImmutableMap && !(map instanceof SortedMap))) {
            ImmutableMap<K, V> kvMap = (ImmutableMap<K, V>) map;
            kvMap.initialize();
            return kvMap;
        }
        Set<? extends Entry<? extends K, ? extends V>> entries = map.entrySet();
        boolean isCollection = entries instanceof Collection;
        Builder<K, V> builder =
                new Builder<>(
                        isCollection ? entries.size() : 4);
        if (isCollection) {
            // Grow the builder's array once for all entries.
            int needed = (entries.size() + builder.size) * 2;
            if (needed > builder.entries.length) {
                builder.entries = Arrays.copyOf(builder.entries,
                        ImmutableCollection.Builder.expandedCapacity(builder.entries.length, needed));
            }
        }
        // Each entry goes through put, so keys and values are checked there, and the array does
        // not grow inside the loop because the sizing above covers all entries.
        for (Entry<? extends K, ? extends V> entry : entries) {
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(@CheckForNull Object key) {
        // A key counts as present exactly when get returns non-null.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(@CheckForNull Object value) {
        return values().contains(value);
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        // The field is read once into a local. The first call creates the set and stores it, and
        // later calls return that same object.
        ImmutableSet<Entry<K, V>> result = entries;
        if (result == null) {
            entries = result = createEntrySet();
        }
        return result;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        return MapSupport.equalsImpl(this, object);
    }

    @Override
    public final ImmutableCollection<V> values() {
        ImmutableCollection<V> result = values;
        if (result == null) {
            values = result = createValues();
        }
        return result;
    }

    @Override
    @CheckForNull
    public final V getOrDefault(@CheckForNull Object key, @CheckForNull V defaultValue) {
        V result = get(key);
        return (result != null) ? result : defaultValue;
    }

    @Override
    public final int hashCode() {

        // Hashing uses the entry set and fills the same cache that entrySet uses.
        ImmutableSet<Entry<K, V>> result = entries;
        if (result == null) {
            entries = result = createEntrySet();
        }
        return SetSupport.hashCodeImpl(result);
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set<K> keySet() {
        ImmutableSet<K> result = keys;
        if (result == null) {
            keys = result = createKeySet();
        }
        return result;
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @CanIgnoreReturnValue
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    @CheckForNull
    public final V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the map unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Override
    @CanIgnoreReturnValue
    @Deprecated
    @CheckForNull
    public final V remove(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return MapSupport.toStringImpl(this);
    }

    /**
     * Returns an {@link ImmutableSet} of the entry objects managed by this map.
     */
    public abstract ArrayImmutableMap.EntrySet createEntrySet();

    /**
     * Returns an {@link ImmutableSet} that iterates over the elements in the keySet.
     */
    public abstract ArrayImmutableMap.KeySet createKeySet();

    public abstract ArrayImmutableMap.Values createValues();

    /**
     * Called by copyOf before an existing instance is returned.
     */
    public abstract void initialize();

    @Override
    @CheckForNull
    public abstract V get(@CheckForNull Object key);

    /**
     * Builder collecting keys and values alternately in one array.
     */
    @DoNotMock
    public static final class Builder<K, V> {

        /**
         * Key i sits at index 2i and its value at 2i+1; size counts pairs, not slots.
         */
        public Object[] entries;
        public int size;
        /**
         * Duplicate-key record; when set, build throws the exception it creates instead of
         * returning a map.
         */
        public KeyConflict conflict;

        /**
         * The argument is an expected pair count and only sets capacity; the builder always starts
         * with size 0.
         */
        public Builder(int size) {
            this.entries = new Object[2 * size];
            this.size = 0;
        }

        /**
         * Returns a newly-allocated immutable map.
         */

        public final ArrayImmutableMap build() {
            if (conflict != null) {
                throw conflict.createException();
            }

            // The builder itself is passed along with the size and array. Conflict is checked
            // again afterwards, so a conflict present after create also stops the build.
            ArrayImmutableMap result = ArrayImmutableMap.create(size, entries, this);

            if (conflict != null) {
                throw conflict.createException();
            }
            return result;
        }


        @CanIgnoreReturnValue
        public final void put(Object key, Object value) {
            // The array grows before anything is written. With size 2 and a 4-slot array, needed
            // is 6, so the array is copied to the capacity that expandedCapacity returns for 4 and
            // 6.
            int needed = (this.size + 1) * 2;
            if (needed > this.entries.length) {
                this.entries = Arrays.copyOf(this.entries,
                        ImmutableCollection.Builder.expandedCapacity(this.entries.length, needed));
            }

            // The entry check runs before the writes, so a rejected pair leaves size and the
            // stored pairs unchanged, though the array may already have grown.
            CollectHelpers.checkEntryNotNull(key, value);

            this.entries[this.size * 2] = key;
            this.entries[this.size * 2 + 1] = value;
            this.size++;
        }


        /**
         * A key together with the two values that were given for it.
         */
        public final static class KeyConflict {
            public final Object key;
            public final Object firstValue;
            public final Object secondValue;

            public KeyConflict(Object key, Object firstValue, Object secondValue) {
                this.key = key;
                this.firstValue = firstValue;
                this.secondValue = secondValue;
            }

            public final IllegalArgumentException createException() {
                // The message names the key twice, once with each value, for example k=1 and k=2.
                return new IllegalArgumentException(
                        "Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
            }
        }
    }
}
