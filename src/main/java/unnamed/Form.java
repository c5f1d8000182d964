/*
 * A "form" MenuScreen that appends items in order, each add returning the new item's index.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Form extends MenuScreen {
	public Form(String title, Style style) {
		this(title, null, style);
	}

	private Form(String title, Item[] items, Style style) {
		super(title, style, true);
	}

	public final int addItem(Item item, Style style) {
		item.owner = this;
		this.items.addItem(item);
		if (style != null) {
			item.setupStyle(style);
		}
		// Only repaint if already shown; otherwise the item just joins the list.
		if (shown) {
			repaintCurrent();
		}
		return this.items.size() - 1;
	}

	public final int addText(String text, Style style) {
		// Style goes through the constructor; null here skips setupStyle.
		return this.addItem(new TextItem(null, text, style), null);
	}

	public final int addImage(Image image, Style style) {
		return this.addItem(new ImageItem(null, image, 0, null, style), null);
	}

	protected final String getTypeName() {
		return "form";
	}
}
