/*
 * Grows a box to enclose every included rectangle; inverted starting extremes let the first
 * include set all four edges.
 */
package unnamed;

public final class Bounds {
	int minX = Integer.MAX_VALUE;
	int minY = Integer.MAX_VALUE;
	int maxX = Integer.MIN_VALUE;
	int maxY = Integer.MIN_VALUE;
	boolean dirty;

	public final void include(int x, int y, int width, int height) {
		if (x < minX) {
			minX = x;
		}

		if (y < minY) {
			minY = y;
		}

		if (x + width > maxX) {
			maxX = x + width;
		}

		if (y + height > maxY) {
			maxY = y + height;
		}

		dirty = true;
	}
}
