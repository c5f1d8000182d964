/*
 * Callback contract for screens notified when their width and height change.
 */
package unnamed;

public interface CommandTarget {
	abstract void sizeChanged(int width, int height);
}
