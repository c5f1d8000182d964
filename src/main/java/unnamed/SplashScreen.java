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

    public SplashScreen(Main midlet1)
    {
        super("", Globals.splashStyle);
        this.midlet = midlet1;

        this.animation = new Sprite(GameCanvas.getDefaultWidth());
        try
        {
            this.logo = Image.createImage("/progtext.png");
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }

        this.logoX = ((GameCanvas.getDefaultWidth() - this.logo.getWidth()) / 2);

        // Center the logo and the animation row, 30 pixels apart, vertically.
        this.logoY = (getScreenHeight() - this.logo.getHeight() - 30
            - (this.animation.sprite != null ? this.animation.sprite.getHeight() : 0)) / 2;
        this.animation.y = this.logoY + this.logo.getHeight() + 30;
    }

    public final void paint(Graphics g)
    {
        paintFrame(g);
        if (this.logo != null)
        {
            g.drawImage(this.logo, this.logoX, this.logoY, Graphics.TOP | Graphics.LEFT);
        }

        Sprite localSplash1 = this.animation;
        if (localSplash1.sprite != null)
        {
            for (int i = 0; i < localSplash1.count; i++)
            {
                localSplash1.sprite.setPosition(i * localSplash1.sprite.getWidth() + localSplash1.x, localSplash1.y);
                localSplash1.sprite.setFrame(localSplash1.current == i ? 1 : 0);
                localSplash1.sprite.paint(g);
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
        Sprite localSplash1 = this.animation;
        localSplash1.current = (localSplash1.current + 1) % localSplash1.count;
        return true;
    }
}
