/*
 * Draws outlined text by stamping offset copies in an outline color and then the fill on top;
 * color, width and shadow come from Style attributes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OutlinedTextStyle extends TextStyle {
	private int color = 0x000000;
	private int outlineWidth = 1;
	private boolean shadow = false;
	
	/**
	 * A missing attribute keeps the current value, so the defaults are black, width 1 and no
	 * shadow.
	 */
	public final void readAttributes(Style style) {
		super.readAttributes(style);

		Integer color = style.getInteger(89);
		if (color != null) {
			this.color = color.intValue();
		}

		Integer width = style.getInteger(90);
		if (width != null) {
			this.outlineWidth = width.intValue();
		}

		Boolean shadow = style.getBoolean(91);
		if (shadow != null) {
			this.shadow = shadow.booleanValue();
		}
	}
	
	public final void drawOutlined(String text, int argb, int x, int y, int anchor,
			Graphics g) {
		g.setColor(this.color);
		
		if (shadow) {
			g.drawString(text, x - outlineWidth, y - outlineWidth, anchor);
			g.drawString(text, x + outlineWidth, y - outlineWidth, anchor);
			g.drawString(text, x - outlineWidth, y + outlineWidth, anchor);
			g.drawString(text, x + outlineWidth, y + outlineWidth, anchor);
		}
			
		// With width 1 at (10,20), these copies land at (10,19), (9,20), (11,20) and (10,21).
		g.drawString(text, x, y - outlineWidth, anchor);
		g.drawString(text, x - outlineWidth, y, anchor);
		g.drawString(text, x + outlineWidth, y, anchor);
		g.drawString(text, x, y + outlineWidth, anchor);
		
		g.setColor(argb);
		g.drawString(text, x, y, anchor);
	}
}
