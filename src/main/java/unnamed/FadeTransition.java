/*
 * Fades the incoming screen in over the outgoing image by rewriting the alpha byte of every
 * captured destination pixel at each step. The step count defaults to 6 and is replaced by style
 * key 216 when that key is set. advance returns false and drops the pixels once the count is
 * reached.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FadeTransition extends ScreenTransition {
	private int fadeSteps = 6;
	private int fadeStep;

	public FadeTransition() {
		capturePixels = true;
	}

	public final void start(Style style, GameCanvas canvas, int w, int h,
			CommandTarget fromScreen, CommandTarget toScreen, boolean fromNext) {
		final Integer steps = style.getInteger(216);
		if (steps != null) {
			fadeSteps = steps.intValue();
		}
		
		fadeStep = 0;
		super.start(style, canvas, w, h, fromScreen, toScreen, fromNext);
		// With 6 steps the first frame gets alpha 255/6 = 42; the step count is a divisor, so it
		// must be nonzero.
		applyAlpha(255 / fadeSteps, toPixels);
	}
	
	protected final boolean advance() {
		++fadeStep;

		if (fadeStep >= fadeSteps) {
			fadeStep = 0;
			toPixels = null;
			return false;
		}

		// With 6 steps, step 3 gives 127 and step 5 gives 212; step 6 ends the fade instead.
		int alpha = 255 * fadeStep / fadeSteps;
		applyAlpha(alpha, toPixels);

		return true;
	}
	
	private static void applyAlpha(int alpha, int[] pixels) {
		final int mask = (alpha << 24) | 0x00FFFFFF;

		for (int i = 0; i < pixels.length; ++i) {
			// OR first sets alpha to 255, then AND puts the new alpha in while keeping RGB, so
			// repeated calls on the same pixels work.
			pixels[i] = (pixels[i] | 0xFF000000) & mask;
		}
	}
	
	public final void paintFrame(Graphics g) {
		g.drawImage(fromImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawRGB(toPixels, 0, width, 0, 0, width, height, true);
	}
}
