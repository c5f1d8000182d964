package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The items of a screen, laid out top to bottom; UP and DOWN move the focus
 * among those that take it. {@link #defaultIndex} is the focused index.
 */

public class MenuModel extends Item {
	CommandList choices = new CommandList();
	Item focusedItem;
	int defaultIndex;
	/** An index to be focused when the items are next shown, or -1. */
	int pendingIndex = -1;

	public MenuModel(String label, boolean interactive, Style style, int defaultIndex) {
		super(label, 0, 0, style);
		this.interactive = interactive;
		this.defaultIndex = defaultIndex;
	}

	public void addItem(Item item) {
		item.parent = this;
		choices.add(item);
		invalidate();
	}

	public final Item getItem(int index) {
		return (Item) choices.get(index);
	}

	public final int size() {
		return choices.size;
	}

	protected void layout(int columns, int width, int height) {
		contentWidth = width;
		contentHeight = 0;
		for (int i = 0; i < size(); i++) {
			Item item = getItem(i);
			item.doLayout(columns, width, height);
			contentHeight += item.itemHeight;
		}
	}

	protected void paintContent(int x, int y, int width, int right, Graphics g) {
		for (int i = 0; i < size(); i++) {
			Item item = getItem(i);
			item.paint(x, y, width, item.itemHeight, g);
			y += item.itemHeight;
		}
	}

	protected boolean handleKey(int keyCode, int action) {
		if (focusedItem != null && focusedItem.handleKey(keyCode, action)) {
			return true;
		}
		int direction = 0;
		if (action == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
			direction = 1;
		} else if (action == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
			direction = -1;
		}
		if (direction != 0) {
			int next = nextFocus(defaultIndex, direction);
			if (next != -1) {
				defaultIndex = next;
				setFocus(false);
				return true;
			}
		}
		return false;
	}

	protected boolean handleFireKey(int keyCode, int action) {
		return focusedItem != null && focusedItem.handleKey(keyCode, action);
	}

	protected boolean handleCommand(ActionCommand command) {
		return focusedItem != null && focusedItem.handleCommand(command);
	}

	public void onTick(long time, Bounds changed) {
		super.onTick(time, changed);
		for (int i = 0; i < size(); i++) {
			getItem(i).onTick(time, changed);
		}
	}

	/** Focuses the item at {@code index}. */
	public void refreshItem(int index, ChoiceItem item, int direction) {
		defaultIndex = index;
		setFocus(false);
	}

	public void refreshLayout() {
		invalidate();
		repaintCurrent();
	}

	/**
	 * Gives the focus to the item at the focused index; to the first item that
	 * takes it when none is focused yet, or when {@code first} is set.
	 */
	public void setFocus(boolean first) {
		if (pendingIndex != -1) {
			defaultIndex = pendingIndex;
			pendingIndex = -1;
		}
		if (first || defaultIndex == -1) {
			defaultIndex = nextFocus(-1, 1);
		}
		if (focusedItem != null) {
			focusedItem.focused = false;
		}
		focusedItem = (defaultIndex == -1) ? null : getItem(defaultIndex);
		if (focusedItem != null) {
			focusedItem.focused = true;
			focusedItem.onActivate();
		}
	}

	private int nextFocus(int from, int direction) {
		for (int i = from + direction; i >= 0 && i < size(); i += direction) {
			if (getItem(i).focusMode != 0) {
				return i;
			}
		}
		return -1;
	}

	/** The list is drawn in place: closing it repaints the chosen entry. */
	public void closeDropdown() {
		repaintCurrent();
	}

	public final MenuScreen getPopup() {
		return getScreen();
	}
}
