package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items over the background of its style. Keys go to its items
 * with their game action; where the items are taller than the screen, UP and
 * DOWN that no item takes scroll them, those that move the focus scroll the focused
 * item into view, and a {@link ScrollBar} shows at the right edge.
 */

public class MenuScreen extends BaseScreen {
	/**
	 * Items drawn with no layout stored use each's own style; this style only gives the
	 * background.
	 */
	Style style;
	MenuModel items;
	Task task;
	ScrollBar scrollBar = new ScrollBar();
	int scrollY;

	public MenuScreen(String title, Style style, boolean createItems) {
		this.style = style;
		setTitle(title);
		if (createItems) {
			// The screen owns its items; the model is told its owner so it can reach the screen.
			items = new MenuModel(null, true, null, -1);
			items.owner = this;
		}
	}

	public static boolean isFireKey(int keyCode, int action) {
		// FIRE that comes from the 5 key is not a fire key.
		return action == Canvas.FIRE && keyCode != Canvas.KEY_NUM5;
	}

	public static boolean isSelectKey(int keyCode, int action) {
		return isFireKey(keyCode, action) || GameCanvas.isLeftSoftKey(keyCode, action);
	}

	protected void paint(Graphics g) {
		int width = GameCanvas.getDefaultWidth();
		int height = getScreenHeight();
		paintFrame(g);
		// Layout runs only after something marked it invalid, not on every paint.
		if (!items.layoutValid) {
			items.doLayout(0, width, height);
		}
		items.paint(0, scrollY, width, items.itemHeight, g);
		scrollBar.update(width, height, items.itemHeight, scrollY, 0, 0, -1, height);
		scrollBar.paint(width - scrollBar.itemWidth, 0, scrollBar.itemWidth, height, g);
	}

	/** Paints the background of the screen's style. */
	public void paintFrame(Graphics g) {
		Integer background = style.getInteger(1);
		g.setColor((background == null) ? 0xFFFFFF : background.intValue());
		g.fillRect(0, 0, GameCanvas.getDefaultWidth(), getScreenHeight());
	}

	protected void keyPressed(int keyCode) {
		int action = GameCanvas.instance.getGameAction(keyCode);
		int height = getScreenHeight();
		if (!items.handleKey(keyCode, action) && (action == Canvas.UP || action == Canvas.DOWN)) {
			// UP moves the content down by a quarter of the screen, DOWN moves it up.
			scrollY += (action == Canvas.UP) ? height / 4 : -height / 4;
			// Keeps scrollY in min(0, height - itemHeight)..0; e.g. height 300 and items 500 tall
			// give -200..0, and items shorter than the screen stay at 0.
			scrollY = Math.max(Math.min(0, height - items.itemHeight), Math.min(0, scrollY));
		} else if ((action == Canvas.UP || action == Canvas.DOWN) && items.focusedItem != null) {
			// Top of the focused item on the screen, relative to the items' own position.
			int top = scrollY + items.focusedItem.position - items.position;
			int bottom = top + items.focusedItem.itemHeight;
			// Scrolls just enough to show it: with height 300, top 250 and an item 80 tall, bottom
			// is 330 and scrollY drops by 30; a top of -20 raises it by 20.
			scrollY -= (top < 0) ? top : Math.max(0, bottom - height);
		}
		repaintCurrent();
	}

	protected void onShow() {
		items.shown = true;
		items.setFocus(false);
	}

	protected void onHide() {
		items.shown = false;
	}

	public final Item getCurrentItem() {
		return items.focusedItem;
	}

	/** Sets the task that the ticker runs while the screen is shown. */
	public final void setTask(Task task) {
		this.task = task;
	}

	/** Steps the screen's animation; returns whether it is to be repainted. */
	public boolean tick() {
		return false;
	}

	/** Handles a command of the screen when it has no command handler. */
	public final void handleCommand(ActionCommand command) {
		items.handleCommand(command);
	}

	/** Issues {@code command} as if it were chosen on the phone. */
	public final void invokeCommand(ActionCommand command) {
		GameCanvas.instance.commandAction(command, GameCanvas.instance);
	}

	/** A choice of the screen's implicit list was made: its select command is issued. */
	public final void setSelectCommand(ActionCommand command) {
		invokeCommand(command);
	}

	/** Issues the command of {@code item}. */
	public final void onCommand(ActionCommand command, Item item) {
		if (command != null) {
			invokeCommand(command);
		}
	}
}
