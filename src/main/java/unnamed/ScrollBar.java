package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The content scroll bar inside the screen.
 */

public final class ScrollBar extends Item
{
    public static final int MODE_FIXED   = 0;
    public static final int MODE_PROPOR  = 1;
    public static final int MODE_DEFLT   = 2;

    private int width;
    private int color;
    private int mode;

    private int offset;
    private int length;

    /** The visible extent passed to the last update. */
    protected int position;

    /** Whether the scroll bar is shown. */
    protected boolean visible;

    public ScrollBar()
    {
        mode = MODE_DEFLT;
        width = 2;
    }

    /**
     * Constructor of {@code ScrollBar}.
     * @param setting The style settings.
     */
    public ScrollBar(Style setting)
    {
        super(setting);
        mode = MODE_DEFLT;
        width = 2;
    }

    /**
     * Recomputes the thumb; the bar is only shown while the visible extent
     * {@code y} is smaller than the total extent {@code y1}.
     */
    public final int update(int v1, int y, int y1, int y2, int v2, int mainTrack, int oldMain, int track)
    {
        if ((y >= y1) || (y1 == 0))
        {
            visible = false;
            return 0;
        }
        visible = true;
        position = y;

        if ((mode == MODE_PROPOR) && (oldMain != -1))
        {
            int z = (y << 8) / track;
            offset = z * oldMain >>> 8;
            length = z * mainTrack >>> 8;
        }
        else if ((mode == MODE_FIXED) && (mainTrack != 0))
        {
            offset = (v2 - y2) * y / y1;
            length = mainTrack * y / y1;
        }
        else
        {
            offset = -y2 * y / y1;
            length = y * y / y1;
        }

        if (!layoutValid || (position != lastLayoutHeight))
            doLayout(v1, v1, y);
        lastLayoutHeight = position;
        
        return itemHeight;
    }

    protected final void layout(int x1, int x2, int columnWidth)
    {
        contentWidth = width;
        contentHeight = position - (marginTop + marginBottom + paddingTop + paddingBottom + getBorderTop() + getBorderBottom());
    }

    public final void paint(int x, int y, int width, int height, Graphics g)
    {
        if (visible)
        {
            super.paint(x, y, width, height, g);
        }
    }

    protected final void paintContent(int x1, int y1, int frameWidth, int frameHeight, Graphics g)
    {
        int flag = 0;
        int osx = 0;
        int osy = 0;
        int oswidth = 0;
        int osheight = 0;

        if ((offset + length) > contentHeight)
        {
            flag = 1;
            osx = g.getClipX();
            osy = g.getClipY();
            oswidth = g.getClipWidth();
            osheight = g.getClipHeight();
            g.clipRect(osx, y1, oswidth, contentHeight);
        }

        g.setColor(color);
        g.fillRect(x1, y1 + offset, width, length);

        if (flag != 0)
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
