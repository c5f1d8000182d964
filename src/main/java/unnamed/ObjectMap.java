package unnamed;

/**
 * A map with {@code Object} keys and values, similar to {@code java.util.Hashtable}.
 * Collisions are resolved by chaining. A base set of buckets is created in the constructor.
 * The bucket for each entry's key is determined by calling the {@code Object.hashCode()} method
 * and reducing the result to the size of the bucket array. {@link #rehash()} creates a new set
 * of buckets of about twice the size and reassigns the entries to their new buckets.
 */

public final class ObjectMap
{
    /** The load threshold; fixed at 75. */
    public final int threshold;

    /** An array of hash table entries. */
    public HashEntry[] buckets;

    /** Whether the table capacity is a power of two. */
    public final boolean powerOfTwo;

    /** The number of key-value mappings in this table. */
    public int size;

    /**
     * Constructor.
     */
    public ObjectMap()
    {
        this(16, 75);
    }

    /**
     * The arguments are not used; the table always starts with 21 buckets.
     * @param initialCapacity
     * @param loadFactor
     */
    private ObjectMap(int initialCapacity, int loadFactor)
    {
        int capacity = 1;
        while (21 > capacity)
            capacity <<= 1;

        powerOfTwo = capacity == 21;
        buckets = new HashEntry[21];
        threshold = 75;
    }

    /**
     * Returns the value to which the specified key is mapped or {@code null}
     * if no entry matches the specified key.
     * @param key The key whose associated value is to be returned.
     * @return The value associated with {@code key} or {@code null}.
     */
    public final Object get(Object key)
    {
        if (key == null)
            throw new IllegalArgumentException();

        int index = powerOfTwo ?
            (key.hashCode() & 0x7fffffff & (buckets.length - 1)) :
            ((key.hashCode() & 0x7fffffff) % buckets.length);

        for (HashEntry entry = buckets[index] ; entry != null ; entry = entry.next)
            if (entry.key.equals(key))
                return entry.value;

        return null;
    }

    /**
     * Maps {@code key} to {@code value}, replacing an earlier value of the key.
     * Past the load threshold the table is rehashed.
     * @param key The key, not {@code null}.
     * @param value The value to be associated with {@code key}.
     * @return The previous value of {@code key} or {@code null}.
     */
    public final Object put(Object key, Object value)
    {
        int hash = key.hashCode();
        int index = powerOfTwo ?
            (hash & 0x7fffffff & (buckets.length - 1)) :
            ((hash & 0x7fffffff) % buckets.length);

        for (HashEntry entry = buckets[index] ; entry != null ; entry = entry.next)
        {
            if (entry.key.equals(key))
            {
                Object old = entry.value;
                entry.value = value;
                return old;
            }
        }

        buckets[index] = new HashEntry(key, value, hash, buckets[index]);
        if (++size * 100 > buckets.length * threshold)
            rehash();

        return null;
    }

    private Object[] values()
    {
        Object[] result = new Object[size];
        int k = 0;
        for (int i = 0; i < buckets.length; i++)
            for (HashEntry entry = buckets[i]; entry != null; entry = entry.next)
                result[k++] = entry.value;
        return result;
    }

    public final String toString()
    {
        StringBuffer result = new StringBuffer(23 * size);
        result.append(super.toString())
            .append("{\n");
        Object[] nodes = values();
        for (int i = 0; i < nodes.length; i++)
        {
            result.append(nodes[i]);
            result.append('\n');
        }
        result.append('}');
        return result.toString();
    }

    public void rehash()
    {
        int newCapacity = powerOfTwo ?
            (buckets.length << 1) : ((buckets.length << 1) - 1);
        HashEntry newBuckets[] = new HashEntry[newCapacity];
        for (int k = 0; k < buckets.length; ++k)
        {
            for (HashEntry e = buckets[k] ; e != null ;)
            {
                int index = powerOfTwo ? 
                    (e.hash & 0x7fffffff & (newCapacity - 1)) :
                        ((e.hash & 0x7fffffff) % newCapacity);
                HashEntry head = newBuckets[index];
                if (head == null)
                    newBuckets[index] = e;
                else
                {
                    while (head.next != null)
                        head = head.next;
                    head.next = e;
                }

                HashEntry next = e.next;
                e.next = null;
                e = next;
            }
        }
        buckets = newBuckets;
    }
}
