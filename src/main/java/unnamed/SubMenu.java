package unnamed;

/**
 * The items of a menu that opens from another item, at the place it is moved to.
 */

final class SubMenu extends MenuModel {
	boolean hasFocus;
	int x;
	int y;

	SubMenu(Style style) {
		super(null, true, style, -1);
	}

	int getLastIndex() {
		return size() - 1;
	}

	void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	void setSelection(int index) {
		refreshItem(index, null, 0);
	}
}
