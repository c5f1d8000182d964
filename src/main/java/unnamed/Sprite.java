package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The row of cells of the calculating screen: {@link #count} cells of a
 * two-frame sprite, frame 1 lighting the {@link #current} one, centred on the screen.
 */

final class Sprite
{
    javax.microedition.lcdui.game.Sprite sprite;
    int count;
    int current;
    int x;
    int y;

    Sprite(int screenWidth)
    {
        Image image = Navigator.loadImage("/cell.png");
        int cellWidth = image.getWidth() / 2;
        this.sprite = new javax.microedition.lcdui.game.Sprite(image, cellWidth, image.getHeight());
        this.count = screenWidth / 2 / cellWidth;
        this.x = (screenWidth - this.count * cellWidth) / 2;
    }
}
