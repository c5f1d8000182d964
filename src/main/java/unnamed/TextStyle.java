package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The font and colour of a text, read from a {@link Style}.
 */

public class TextStyle {
	Font font;
	int textColor;

	public void readAttributes(Style style) {
		font = style.getFont();
		textColor = style.getTextColor();
	}
}
