/*
 * One of the four vertical bars drawn by LoadingScreen. It holds geometry scaled from the screen's
 * background image against a base of 208, plus a progress state that LoadingScreen.paint reads and
 * advances: -1 is not drawn, 0 is growing and 1 is finished. start() begins growing and schedules
 * a LoadingBarTask, which keeps repainting every 10 ms until the state becomes 1.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading bar for the loading screen.
 */

public final class LoadingBar
{
    final LoadingScreen owner;
    int current;
    public int target;
    final int x;
    final int y;
    final int step;
    final int height;
    Image image = null;
    public int state;
    Timer timer = null;
    private final int topY;
    private final int spacing;
    private final int labelOffset;

    private final int leftMargin;

    public LoadingBar(LoadingScreen owner, int index, Image image)
    {
        this.owner = owner;
        this.image = image;
        this.state = -1;
        this.leftMargin = owner.background.getWidth() * 24 / 208;
        this.spacing = owner.background.getWidth() * 52 / 208;
        // With a 208-wide background, leftMargin is 24 and spacing is 52, so bars 0 to 3 sit at x
        // 24, 76, 128 and 180.
        this.x = leftMargin + index * spacing;
        this.y = owner.background.getHeight() * 159 / 208;
        this.topY = owner.background.getHeight() * 52 / 208;
        this.height = image.getHeight();
        this.labelOffset = 1;
        // Progress uses a 0 to 10000 scale, since drawLabel shows target/100 as a percentage. With
        // a 208-high background, y minus topY is 107 and step is 93.
        this.step = 10000 / (this.y - this.topY);
    }

    public final void start()
    {
        this.state = 0;
        this.current = 0;
        scheduleTimer();
    }

    void scheduleTimer()
    {
        LoadingBarTask task = new LoadingBarTask(this);
        this.timer = new Timer();
        this.timer.schedule(task, 10L);
    }

    void drawLabel(Graphics g)
    {
        g.setColor(0xFFFFFF);
        // The label is centered on x, with its bottom edge labelOffset plus 10 pixels above topY.
        g.drawString(this.target / 100 + "%", this.x, this.topY - this.labelOffset - 10, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
