package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for a widget that paints itself into a given area.
 */

public abstract class Widget
{
    public int position;

    public Widget()
    {
        position = 0;
    }

    public void reset() {}

    /**
     * Paints respecting {@code x}, {@code y}, {@code width}, {@code height} and {@code g}.
     * @param x The x coordinate of the left edge of the widget.
     * @param y The y coordinate of the top edge of the widget.
     * @param width The width of the widget.
     * @param height The height of the widget.
     * @param g The {@code Graphics} instance for rendering.
     */
    public abstract void paint(int x, int y, int width, int height, Graphics g);
}
