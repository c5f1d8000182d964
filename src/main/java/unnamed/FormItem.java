package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item showing an optional image above its text, the text wrapped to the
 * item's width in its style's font; a line may break between any two characters.
 */

public class FormItem extends Item {
	String text;
	private final Image image;
	Font font;
	private int textColor;
	/** How the item answers the fire key; 0 when it does not. */
	int interactionMode;
	private Vector lines;

	public FormItem(String label, String text, Image image, Style style) {
		super(label, 0, 0, style);
		this.text = text;
		this.image = image;
	}

	public void loadStyle(Style style) {
		super.loadStyle(style);
		font = style.getFont();
		textColor = style.getTextColor();
	}

	protected void layout(int columns, int width, int height) {
		String s = (text == null) ? "" : text;
		lines = new Vector();
		int start = 0;
		for (int end = 1; end < s.length(); end++) {
			if (font.substringWidth(s, start, end + 1 - start) > width) {
				lines.addElement(s.substring(start, end));
				start = end;
			}
		}
		lines.addElement(s.substring(start));
		contentWidth = width;
		contentHeight = lines.size() * font.getHeight() + ((image == null) ? 0 : image.getHeight());
	}

	protected void paintContent(int x, int y, int width, int right, Graphics g) {
		if (image != null) {
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
			y += image.getHeight();
		}
		g.setFont(font);
		g.setColor(textColor);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	protected boolean handleKey(int keyCode, int action) {
		if (interactionMode != 0 && MenuScreen.isFireKey(keyCode, action)) {
			return select();
		}
		return super.handleKey(keyCode, action);
	}

	/** Issues the item's command, if it has one. */
	protected boolean select() {
		if (activeCommand == null) {
			return false;
		}
		getScreen().invokeCommand(activeCommand);
		return true;
	}
}
