package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The look of a screen or an item: numbered attributes kept in an {@link ObjectMap}.
 * Those read by the items and screens: 1 background colour, 2 text colour, 3 font,
 * 4 background colour of the focused item, 5 margin, 6 padding, 7 border width,
 * 8 layout (as {@code javax.microedition.lcdui.Item.LAYOUT_*}), 62 the
 * {@link ScreenTransition} of a screen, 216 the steps of a {@link FadeTransition}.
 */

public final class Style {
	private final ObjectMap attributes = new ObjectMap();

	public final Style put(int key, Object value) {
		attributes.put(new Integer(key), value);
		return this;
	}

	public final Object get(int key) {
		return attributes.get(new Integer(key));
	}

	public final Integer getInteger(int key) {
		return (Integer) get(key);
	}

	public final Boolean getBoolean(int key) {
		return (Boolean) get(key);
	}

	public final int getTextColor() {
		Integer color = getInteger(2);
		return (color == null) ? 0 : color.intValue();
	}

	public final Font getFont() {
		Font font = (Font) get(3);
		return (font == null) ? Font.getDefaultFont() : font;
	}
}
