/*
 * A full-screen form that animates four LoadingBar instances over a background image and then
 * waits for a key. paint both draws and advances the bars, so progress moves only when the screen
 * is repainted, which the bars' timer tasks request. A bar that reaches its target switches to
 * state 1 and schedules a PhaseTimerTask on this screen two seconds later. While phase is 1, a
 * prompt is drawn and the next key press calls loadMainMenu on the MIDlet.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen component.
 */

public final class LoadingScreen extends Form
{
    private final Main midlet;
    private final Font font;
    private final int textY;
    public int phase;
    public int counter;
    public Image background = null;
    public final LoadingBar[] bars;
    Timer timer = null;

    public LoadingScreen(Main midlet)
    {
        super("", Globals.loadingStyle);
        setFullScreen(true);
        this.midlet = midlet;
        // With phase -1, paint draws nothing and key presses are ignored.
        this.phase = -1;
        this.background = Navigator.loadImage("/bgscale.png");

        this.bars = new LoadingBar[4];
        Image bar = Navigator.loadImage("/bar.png");
        // All four bars share one bar image.
        for (int i = 0; i < 4; i++)
            this.bars[i] = new LoadingBar(this, i, bar);

        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Centers the prompt in the band below 0.878125 of the height. For a height of 320: 281
        // plus 19.5 truncates to 300, and a 14-pixel font adds 7, giving 307.
        this.textY = ((int)(getScreenHeight() * 0.878125 + (getScreenHeight() - getScreenHeight() * 0.878125) / 2.0) + this.font.getHeight() / 2);
    }

    public final void keyPressed(int key)
    {
        if (this.phase != 1)
        {
            return;
        }

        // phase is reset before loadMainMenu is called, so a second key press cannot call it again
        // and paint stops drawing.
        this.phase = -1;
        this.midlet.loadMainMenu();
    }

    public final void paint(Graphics g)
    {
        if (this.phase == -1)
        {
            return;
        }

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, GameCanvas.getDefaultWidth(), getScreenHeight());

        if (this.background != null)
        {
            g.drawImage(this.background, 0, 0, 0);
        }

        for (int i = 0; i < 4; i++)
        {
            LoadingBar bar;
            if ((bar = this.bars[i]).state != -1)
            {
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // A finished bar redraws its full target without changing any state.
                if (bar.state == 1)
                {
                    int barPosition = 0;
                    for (int barCounter = 0; barCounter < bar.target; barCounter += bar.step)
                    {
                        g.drawImage(bar.image, bar.x, bar.y - barPosition * bar.height, 0);
                        barPosition++;
                    }
                    bar.drawLabel(g);
                }
                else
                {
                    // Each paint grows current by one step. With target 5000 and step 93, the 54th
                    // paint reaches 5022, and the following paint marks the bar finished.
                    if (bar.current < bar.target)
                    {
                        bar.current += bar.step;
                    }
                    else
                    {
                        // Every bar that finishes schedules its own task and replaces the screen's
                        // timer field.
                        bar.state = 1;
                        // Run the phase task on the owning screen after two seconds.
                        LoadingScreen barOwner = bar.owner;
                        PhaseTimerTask task = new PhaseTimerTask(barOwner);
                        barOwner.timer = new Timer();
                        barOwner.timer.schedule(task, 2000L);
                    }

                    int barPosition = 0;
                    // Rows stack upward from y, one image height apart, and the loop draws one row
                    // per started step: current 186 with step 93 gives 2 rows.
                    for (int barCounter = 0; barCounter < bar.current; barCounter += bar.step)
                    {
                        g.drawImage(bar.image, bar.x, bar.y - barPosition * bar.height, 0);
                        barPosition++;
                    }
                    if (bar.state == 1)
                        bar.drawLabel(g);
                }
            }
        }
        if (this.phase == 1)
        {
            g.setFont(this.font);
            g.setColor(0xFFFFFF);
            g.drawString("按任意键。", GameCanvas.getDefaultWidth() / 2, this.textY, Graphics.HCENTER | Graphics.BASELINE);
        }
    }
}
