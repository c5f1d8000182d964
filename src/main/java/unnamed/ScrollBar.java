/*
 * A thin filled bar that shows the visible part of a scrolled area, laid out and painted through
 * Item. update() receives the view and content sizes. It hides the bar when everything fits;
 * otherwise it computes the thumb offset and length in pixels of the view extent, using one of
 * three modes set by style, and redoes the layout when the extent changes. paint draws nothing
 * while the bar is hidden, and paintContent fills the thumb in the style color.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The content scroll bar inside the screen.
 */

public final class ScrollBar extends Item
{
    /**
     * Read from style key 123 in loadStyle; a mode without its required argument, or any other
     * value, uses the default formula.
     */
    public static final int MODE_FIXED = 0;
    public static final int MODE_PROPORTIONAL = 1;
    public static final int MODE_DEFAULT = 2;

    private int width;
    private int color;
    private int mode;

    private int offset;
    private int length;

    /** The visible extent passed to the last update. */
    protected int extent;

    /** Whether the scroll bar is shown. */
    protected boolean visible;

    public ScrollBar()
    {
        mode = MODE_DEFAULT;
        // A width of 2 pixels unless style key 119 gives another.
        width = 2;
    }

    /**
     * Constructor of {@code ScrollBar}.
     * @param setting The style settings.
     */
    public ScrollBar(Style setting)
    {
        super(setting);
        mode = MODE_DEFAULT;
        width = 2;
    }

    /**
     * Recomputes the thumb; the bar is only shown while the visible extent
     * {@code viewExtent} is smaller than the total extent {@code total}.
     */
    public final int update(int frameWidth, int viewExtent, int total, int scroll, int origin, int thumbExtent, int thumbPosition, int range)
    {
        // A total of 0 also hides the bar, which keeps the divisions by total below from dividing
        // by zero.
        if ((viewExtent >= total) || (total == 0))
        {
            visible = false;
            return 0;
        }
        visible = true;
        extent = viewExtent;

        if ((mode == MODE_PROPORTIONAL) && (thumbPosition != -1))
        {
            // Uses fixed point with 8 fraction bits. With viewExtent 200 and range 1000, z is 51;
            // thumbPosition 500 gives offset 99 and thumbExtent 200 gives length 39.
            int z = (viewExtent << 8) / range;
            offset = z * thumbPosition >>> 8;
            length = z * thumbExtent >>> 8;
        }
        else if ((mode == MODE_FIXED) && (thumbExtent != 0))
        {
            // With origin 0, scroll -100, viewExtent 200 and total 800, offset is 25; thumbExtent
            // 200 gives a length of 50.
            offset = (origin - scroll) * viewExtent / total;
            length = thumbExtent * viewExtent / total;
        }
        else
        {
            // Scroll is negative when scrolled down, so scroll -300 with viewExtent 200 and total
            // 800 gives offset 75 and length 50.
            offset = -scroll * viewExtent / total;
            length = viewExtent * viewExtent / total;
        }

        // Layout is redone only when it is invalid or the extent differs from the one last laid
        // out.
        if (!layoutValid || (extent != lastLayoutHeight))
            doLayout(frameWidth, frameWidth, viewExtent);
        lastLayoutHeight = extent;
        
        return itemHeight;
    }

    protected final void layout(int columns, int frameWidth, int height)
    {
        contentWidth = width;
        // The bar spans the whole extent minus margins, paddings and borders.
        contentHeight = extent - (marginTop + marginBottom + paddingTop + paddingBottom + getBorderTop() + getBorderBottom());
    }

    public final void paint(int x, int y, int width, int height, Graphics g)
    {
        if (visible)
        {
            super.paint(x, y, width, height, g);
        }
    }

    protected final void paintContent(int x, int y, int frameWidth, int right, Graphics g)
    {
        boolean clipped = false;
        int osx = 0;
        int osy = 0;
        int oswidth = 0;
        int osheight = 0;

        // Only a thumb that runs past the content height narrows the clip. Since clipRect
        // intersects with the current clip, the saved rectangle is restored afterwards.
        if ((offset + length) > contentHeight)
        {
            clipped = true;
            osx = g.getClipX();
            osy = g.getClipY();
            oswidth = g.getClipWidth();
            osheight = g.getClipHeight();
            g.clipRect(osx, y, oswidth, contentHeight);
        }

        g.setColor(color);
        // width here is the paint argument, which shadows the width field.
        g.fillRect(x, y + offset, width, length);

        if (clipped)
            g.setClip(osx, osy, oswidth, osheight);
    }

    protected final String getName()
    {
        return "scrollbar";
    }

    public final void loadStyle(Style setting)
    {
        super.loadStyle(setting);
        Integer aux;

        if ((aux = setting.getInteger(119)) != null)
        {
            width = aux.intValue();
        }

        if ((aux = setting.getInteger(120)) != null)
        {
            color = aux.intValue();
        }

        if ((aux = setting.getInteger(123)) != null)
        {
            mode = aux.intValue();
        }
    }
}
