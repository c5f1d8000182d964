/*
 * A splash form that draws a centered logo with a row of sprite frames below it, highlighting one
 * frame on each tick. onShow sets a deadline five seconds ahead. tick moves the highlight through
 * animation.count frames, and once the deadline has passed it calls displayResult on the MIDlet,
 * again on every later tick.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The splash screen in MIDlets.
 */

public final class SplashScreen extends Form
{
    private Main midlet = null;
    private final Sprite animation;
    private long deadline;
    private Image logo;
    private final int logoX;
    private final int logoY;

    public SplashScreen(Main midlet)
    {
        super("", Globals.splashStyle);
        this.midlet = midlet;

        this.animation = new Sprite(GameCanvas.getDefaultWidth());
        try
        {
            this.logo = Image.createImage("/progtext.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Centers the logo horizontally.
        this.logoX = ((GameCanvas.getDefaultWidth() - this.logo.getWidth()) / 2);

        // Center the logo and the animation row, 30 pixels apart, vertically.
        this.logoY = (getScreenHeight() - this.logo.getHeight() - 30
            - (this.animation.sprite != null ? this.animation.sprite.getHeight() : 0)) / 2;
        // The sprite row starts 30 pixels below the logo's bottom edge.
        this.animation.y = this.logoY + this.logo.getHeight() + 30;
    }

    public final void paint(Graphics g)
    {
        paintFrame(g);
        if (this.logo != null)
        {
            g.drawImage(this.logo, this.logoX, this.logoY, Graphics.TOP | Graphics.LEFT);
        }

        if (this.animation.sprite != null)
        {
            for (int i = 0; i < this.animation.count; i++)
            {
                this.animation.sprite.setPosition(i * this.animation.sprite.getWidth() + this.animation.x, this.animation.y);
                // Frame 1 marks the highlighted position and frame 0 marks the others.
                this.animation.sprite.setFrame(this.animation.current == i ? 1 : 0);
                this.animation.sprite.paint(g);
            }
        }
    }

    public final void onShow()
    {
        super.onShow();
        this.deadline = (System.currentTimeMillis() + 5000L);
    }

    public final boolean tick()
    {
        if (this.deadline < System.currentTimeMillis())
        {
            this.midlet.displayResult();
        }
        // The highlight wraps: with a count of 4 it runs 0, 1, 2, 3, 0.
        this.animation.current = (this.animation.current + 1) % this.animation.count;
        return true;
    }
}
