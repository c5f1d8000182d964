package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item of a {@link MenuScreen}: laid out to the width it is given, within its
 * margins, border and padding, and painted over its background, in the focus
 * colour while it has the focus. Its style is read by one chain of calls,
 * {@link #setupStyle} to {@link #loadStyle}, that subclasses extend.
 */

public abstract class Item extends Widget {
	String label;
	int layout;
	/** Whether the item takes the focus; 0 when it does not. */
	int focusMode;
	boolean aligned;
	boolean centered;
	boolean rightAligned;

	int itemWidth;
	int itemHeight;
	int contentWidth;
	int contentHeight;
	int marginTop;
	int marginBottom;
	int paddingTop;
	int paddingBottom;
	private int border;
	private int borderColor;
	private int background = -1;
	private int focusColor = -1;
	boolean layoutValid;
	int lastLayoutHeight;

	MenuScreen owner;
	Item parent;
	Item holder;
	ActionCommand activeCommand;
	boolean dirty;
	boolean interactive;
	boolean focused;
	boolean shown;

	public Item() {
	}

	public Item(Style style) {
		this(null, 0, 0, style);
	}

	public Item(String label, int layout, int focusMode, Style style) {
		this.label = label;
		this.layout = layout;
		this.focusMode = focusMode;
		if (style != null) {
			setupStyle(style);
		}
	}

	/** Sets the content sizes for the given width. */
	protected abstract void layout(int columns, int width, int height);

	/** Paints the content from ({@code x}, {@code y}), within {@code width}, up to {@code right}. */
	protected abstract void paintContent(int x, int y, int width, int right, Graphics g);

	public final int getBorderTop() {
		return border;
	}

	public final int getBorderBottom() {
		return border;
	}

	/** The space between the item's edge and its content, on each side. */
	private int getInset() {
		return marginTop + getBorderTop() + paddingTop;
	}

	public final void doLayout(int columns, int width, int height) {
		int inset = getInset();
		layout(columns, width - 2 * inset, height);
		itemWidth = contentWidth + 2 * inset;
		itemHeight = contentHeight + marginTop + marginBottom + paddingTop + paddingBottom
				+ getBorderTop() + getBorderBottom();
		layoutValid = true;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		position = y;
		dirty = false;
		int boxWidth = width - 2 * marginTop;
		int boxHeight = itemHeight - marginTop - marginBottom;
		int color = (focused && focusColor != -1) ? focusColor : background;
		if (color != -1) {
			g.setColor(color);
			g.fillRect(x + marginTop, y + marginTop, boxWidth, boxHeight);
		}
		if (border > 0) {
			g.setColor(borderColor);
			g.drawRect(x + marginTop, y + marginTop, boxWidth - 1, boxHeight - 1);
		}
		int inset = getInset();
		paintContent(x + inset, y + inset, width - 2 * inset, x + width - inset, g);
	}

	public void setupStyle(Style style) {
		prepareStyle(style, true);
	}

	public void prepareStyle(Style style, boolean deep) {
		layoutValid = false;
		setupStyleFlag(style, deep);
	}

	public void setupStyleFlag(Style style, boolean getInsets) {
		if (getInsets) {
			marginTop = marginBottom = valueOf(style, 5, 0);
			paddingTop = paddingBottom = valueOf(style, 6, 0);
			border = valueOf(style, 7, 0);
		}
		applyStyle(style, getInsets);
	}

	public void applyStyle(Style style, boolean deep) {
		if (deep) {
			loadStyle(style);
		}
	}

	public void loadStyle(Style style) {
		background = valueOf(style, 1, -1);
		focusColor = valueOf(style, 4, -1);
		borderColor = style.getTextColor();
		layout = valueOf(style, 8, layout);
		aligned = (layout & 3) != 0;
		centered = (layout & 3) == 3;
		rightAligned = (layout & 3) == 2;
	}

	private static int valueOf(Style style, int key, int none) {
		Integer value = style.getInteger(key);
		return (value == null) ? none : value.intValue();
	}

	/** Puts {@code command} on the item's screen. */
	public void addCommand(ActionCommand command) {
		MenuScreen screen = getScreen();
		if (screen != null) {
			screen.addCommand(command);
		}
	}

	public void removeCommand(ActionCommand command) {
		MenuScreen screen = getScreen();
		if (screen != null) {
			screen.removeCommand(command);
		}
	}

	protected boolean handleKey(int keyCode, int action) {
		return false;
	}

	protected boolean handleKeyRepeated(int keyCode, int action) {
		return handleKey(keyCode, action);
	}

	protected boolean handleCommand(ActionCommand command) {
		return false;
	}

	/** Adds the area of the item to {@code changed} while it waits to be repainted. */
	public void onTick(long time, Bounds changed) {
		if (dirty) {
			changed.include(0, position, GameCanvas.getDefaultWidth(), itemHeight);
		}
	}

	/** Called when the item gets the focus. */
	protected void onActivate() {
		dirty = true;
	}

	public final void invalidate() {
		layoutValid = false;
		dirty = true;
		if (parent != null) {
			parent.invalidate();
		}
	}

	public final MenuScreen getScreen() {
		return (owner != null || parent == null) ? owner : parent.getScreen();
	}

	/** The y at which the item was last painted. */
	public final int getAnchor() {
		return position;
	}

	public final boolean isShown() {
		return (parent != null) ? parent.isShown() : shown;
	}

	static void repaintCurrent() {
		BaseScreen.repaintCurrent();
	}
}
