package unnamed;

/**
 * One key-value mapping of an {@link ObjectMap}, chained with the others of its bucket.
 */

final class HashEntry {
	final Object key;
	Object value;
	final int hash;
	HashEntry next;

	HashEntry(Object key, Object value, int hash, HashEntry next) {
		this.key = key;
		this.value = value;
		this.hash = hash;
		this.next = next;
	}
}
