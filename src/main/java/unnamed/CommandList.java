package unnamed;

/**
 * A growing list of objects; {@link #items} holds them in order, {@code null} past the last.
 */

public final class CommandList {
	Object[] items = new Object[4];
	int size;

	public final void add(Object item) {
		if (size == items.length) {
			Object[] grown = new Object[size * 2];
			System.arraycopy(items, 0, grown, 0, size);
			items = grown;
		}
		items[size++] = item;
	}

	/** Removes the first occurrence of {@code item}, if any. */
	public final void remove(Object item) {
		for (int i = 0; i < size; i++) {
			if (items[i] == item) {
				System.arraycopy(items, i + 1, items, i, size - i - 1);
				items[--size] = null;
				return;
			}
		}
	}

	public final boolean contains(Object item) {
		for (int i = 0; i < size; i++) {
			if (items[i] == item) {
				return true;
			}
		}
		return false;
	}

	public final Object get(int index) {
		return items[index];
	}
}
