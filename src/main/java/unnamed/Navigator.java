/*
 * Wraps the MIDlet's Display to switch screens, queue tasks on the event thread and look up
 * colors; a static helper loads image resources.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Navigator implements NavigatorSource {
	public Display display;

	/**
	 * Leaves display null, so it must be assigned before any instance method is called.
	 */
	public Navigator() {
	}
	
	/**
	 * Returns null instead of throwing when the resource cannot be read.
	 */
	static Image loadImage(String pathName) {
		Image image = null;
		try {
			image = Image.createImage(pathName);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return image;
	}

	public Navigator(MIDlet midlet) {
		this.display = Display.getDisplay(midlet);
	}

	public void runLater(Runnable task) {
		display.callSerially(task);
	}

	public int getColor(int colorSpec) {
		return display.getColor(colorSpec);
	}

	public void setScreen(GameCanvas screen) {
		display.setCurrent(screen);
	}

	/**
	 * The target must also be a Displayable, or the cast throws ClassCastException.
	 */
	public void setDisplayable(CommandTarget target) {
		Displayable d = (Displayable) target;
		display.setCurrent(d);
	}

	public static Navigator create(MIDlet midlet) {
		return new Navigator(midlet);
	}
}
