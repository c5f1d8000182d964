/*
 * Base for animated switches between two screens. start paints the outgoing and incoming screens
 * into offscreen images and can copy the incoming one into toPixels. Each paint draws one frame
 * through paintFrame and queues run on the canvas navigator, and run calls advance to repaint for
 * the next frame or finish. On finish it drops the buffers and makes the incoming screen current
 * unless cancelled. Key events meanwhile go to the incoming screen, whose image is repainted so
 * later frames show the result.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScreenTransition extends BaseScreen implements Runnable {
	private int[] pixelBuffer;
	protected int[] toPixels;
	/**
	 * When true, start fills toPixels with the incoming image row by row, width times height
	 * entries.
	 */
	protected boolean capturePixels;
	private GameCanvas canvas;
	protected CommandTarget nextScreen;
	private BaseScreen screen;
	protected int width;
	protected int height;
	protected Image fromImage;
	private Image toImage;
	private boolean cancelled = false;

	public ScreenTransition() {
		setFullScreen(true);
	}

	public void start(Style style, GameCanvas canvas, int width, int height, CommandTarget fromScreen, CommandTarget toScreen, boolean fromNext) {
		cancelled = false;
		this.width = width;
		this.height = height;
		this.canvas = canvas;
		screen = (BaseScreen) toScreen;
		nextScreen = toScreen;
		MenuScreen fromMenuScreen = fromScreen instanceof MenuScreen ? (MenuScreen) fromScreen : null;
		MenuScreen toMenuScreen = toScreen instanceof MenuScreen ? (MenuScreen) toScreen : null;
		// Both images get the same two menu references, so renderScreen can tell the outgoing menu
		// screen apart.
		fromImage = renderScreen(fromScreen, toMenuScreen, fromMenuScreen, width, height);
		toImage = renderScreen(toScreen, toMenuScreen, fromMenuScreen, width, height);
		if (capturePixels) {
			int w = toImage.getWidth();
			int h = toImage.getHeight();
			toPixels = new int[w * h];
			toImage.getRGB(toPixels, 0, w, 0, 0, w, h);
		}
	}

	private Image renderScreen(CommandTarget target, MenuScreen toMenuScreen, MenuScreen fromMenuScreen, int width, int height) {
		// The outgoing menu screen is already showing, so only other targets get onShow before
		// painting; a target that is not a BaseScreen yields an unpainted image.
		boolean sameAsFrom = target == fromMenuScreen;
		if (!sameAsFrom && target instanceof BaseScreen) {
			((BaseScreen) target).onShow();
		}
		Image img = Image.createImage(width, height);
		Graphics g = img.getGraphics();
		g.setClip(0, 0, width, height);
		if (target instanceof BaseScreen) {
			((BaseScreen) target).paint(g);
		}
		return img;
	}

	/** Moves the transition on a frame; returns whether it goes on. */
	protected abstract boolean advance();

	protected abstract void paintFrame(Graphics g);

	public final void paint(Graphics g) {
		try {
			// toImage is null before start and after run finishes, so no frame is drawn or
			// scheduled then; exceptions while painting are swallowed.
			if (toImage != null) {
				paintFrame(g);
				// Each painted frame schedules one run, which repaints for the next frame.
				canvas.navigator.runLater(this);
			}
		} catch (Exception e) {
		}
	}

	public final void onShow() {
		setFullScreen(true);
	}

	public final void onHide() {
	}

	public void sizeChanged(int w, int h) {
	}

	public final void keyRepeated(int keyCode) {
		BaseScreen screenRef = screen;
		Image toImg = toImage;
		try {
			if (screenRef != null) {
				screenRef.keyRepeated(keyCode);
				renderTo(screenRef, toImg, toPixels);
			}
		} catch (Exception e) {
		}
	}

	public final void keyReleased(int keyCode) {
		BaseScreen screenRef = screen;
		Image toImg = toImage;
		try {
			if (screenRef != null) {
				screenRef.keyReleased(keyCode);
				renderTo(screenRef, toImg, toPixels);
			}
		} catch (Exception e) {
		}
	}

	public final void keyPressed(int keyCode) {
		BaseScreen screenRef = screen;
		Image toImg = toImage;
		try {
			if (screenRef != null) {
				screenRef.keyPressed(keyCode);
				renderTo(screenRef, toImg, toPixels);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Repaints the incoming screen into its image and, when pixels were captured, reads them
	 * again; the width-by-height copy matches the size start created.
	 */
	private void renderTo(BaseScreen screenRef, Image toImg, int[] toPixels) {
		Graphics g = toImg.getGraphics();
		screenRef.paint(g);
		if (toPixels != null) {
			toImg.getRGB(toPixels, 0, width, 0, 0, width, height);
		}
	}

	public final void cancel() {
		cancelled = true;
	}

	public void run() {
		try {
			// The transition ends when no screen is set, advance reports done, or cancel was
			// called.
			if (screen == null || !advance() || cancelled) {
				fromImage = null;
				pixelBuffer = null;
				toImage = null;
				toPixels = null;
				screen = null;
				// Canvas and target are copied into locals before the fields are cleared, and the
				// images are released before System.gc so their memory can be reclaimed.
				GameCanvas canvas = this.canvas;
				this.canvas = null;
				CommandTarget target = nextScreen;
				nextScreen = null;
				System.gc();
				// A cancelled transition clears its state but does not switch screens.
				if (canvas != null && !cancelled && target != null) {
					canvas.setCurrent(target);
				}
			} else {
				repaintCurrent();
			}
		} catch (Exception e) {
			// On an exception it switches straight to the incoming screen without checking
			// cancelled.
			GameCanvas canvas = this.canvas;
			CommandTarget target = nextScreen;
			if (canvas != null && target != null) {
				canvas.setCurrent(target);
			}
		}
	}
}
