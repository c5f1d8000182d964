/*
 * An item that shows an image, or a single text line when there is no image. layout measures the
 * content; when the image is wider than the space, it stores the excess in overflow and sets
 * focusMode 3. handleKey then shifts scrollX in 10-pixel steps within that excess, and
 * paintContent draws the image at that offset inside a narrowed clip.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends Item {
	private Image image;
	private String text;
	private int textColor;
	/**
	 * -1 means the natural content height is used.
	 */
	private int fixedHeight = -1;
	/**
	 * Horizontal image offset, kept between -overflow and 0.
	 */
	private int scrollX;
	private int overflow;
	private Font font;

	public ImageItem(String label, Image image, int layout, String altText, Style style) {
		this(label, image, layout, altText, 0, style);
	}

	private ImageItem(String label, Image image, int layout, String text, int appearanceMode, Style style) {
		super(label, layout, 0, style);
		this.image = image;
		this.text = text;
	}

	public final void paintContent(int x, int y, int width, int right, Graphics g) {
		if (image != null) {
			int targetClipX = 0;
			int targetClipY = 0;
			int targetClipW = 0;
			int targetClipH = 0;

			// When clipping, the previous clip is saved, narrowed to the item width and restored
			// after drawing.
			if (overflow != 0) {
				targetClipX = g.getClipX();
				targetClipY = g.getClipY();
				targetClipW = g.getClipWidth();
				targetClipH = g.getClipHeight();
				g.clipRect(x, targetClipY, itemWidth, targetClipH);
			}

			int actualX = x + scrollX;
			int drawX;

			if (aligned) {
				if (centered) {
					// Midpoint between actualX and right: for example x 10, scrollX 0 and right
					// 110 give 60.
					drawX = actualX + (right - actualX) / 2;
					g.drawImage(image, drawX, y, Graphics.HCENTER | Graphics.TOP);
				} else if (rightAligned) {
					drawX = right;
					g.drawImage(image, drawX, y, Graphics.RIGHT | Graphics.TOP);
				} else {
					drawX = actualX;
					g.drawImage(image, drawX, y, Graphics.LEFT | Graphics.TOP);
				}
			} else {
				drawX = actualX;
				g.drawImage(image, drawX, y, Graphics.LEFT | Graphics.TOP);
			}

			if (overflow != 0) {
				g.setClip(targetClipX, targetClipY, targetClipW, targetClipH);
			}
			return;
		}

		// Text is drawn only when there is no image.
		if (text != null) {
			g.setColor(textColor);
			g.setFont(font);
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
		}
	}

	protected final void layout(int columns, int width, int height) {
		overflow = 0;

		if (image != null) {
			contentHeight = image.getHeight();
			contentWidth = image.getWidth();

			// Image wider than the available space: clip it and let it scroll horizontally
			if (contentWidth > width) {
				// e.g. an image 300 wide in a width of 240 gives overflow 60 and contentWidth 240.
				overflow = contentWidth - width;
				contentWidth = width;
				focusMode = 3;
			}
		} else if (text != null) {
			if (font == null) {
				font = Font.getDefaultFont();
			}
			contentHeight = font.getHeight();
			contentWidth = font.stringWidth(text);
		} else {
			contentHeight = 0;
			contentWidth = 0;
		}

		if (fixedHeight != -1) {
			contentHeight = fixedHeight;
		}
	}

	protected final String getTypeName() {
		return "img";
	}

	public final void applyStyle(Style style, boolean deep) {
		super.applyStyle(style, deep);
		if (deep) {
			textColor = style.getTextColor();
			font = style.getFont();
		}
	}

	protected final boolean handleKey(int keyCode, int action) {
		if (overflow != 0) {
			// Right moves the image left by 10, clamped at -overflow: with overflow 25, scrollX
			// goes 0, -10, -20, -25, and after that the key falls through to super. Keys 6 and 4
			// are left to super even when they map to these actions.
			if (action == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6 && scrollX + overflow > 0) {
				int newScroll = scrollX - 10;
				if (newScroll + overflow < 0) {
					newScroll = -overflow;
				}
				scrollX = newScroll;
				return true;
			}
			// Left moves the image back by 10, clamped at 0.
			if (action == Canvas.LEFT && keyCode != Canvas.KEY_NUM4 && scrollX < 0) {
				int newScroll = scrollX + 10;
				if (newScroll > 0) {
					newScroll = 0;
				}
				scrollX = newScroll;
				return true;
			}
		}
		return super.handleKey(keyCode, action);
	}
}
