/*
 * Drives the whole name flow: fills both fields of the name form directly, issues "开始", and
 * expects a splash screen and then a loading screen whose four bars all finish before key 0
 * returns to the choice list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CalculationTest {
	@Test
	public void namesLeadThroughTheCalculatingScreenToFullBarsThenAKeyToTheMenu() {
		GameCanvas canvas = App.start();
		App.main.showNameForm();
		CalculationForm form = (CalculationForm) App.waitFor(CalculationForm.class);
		form.firstField.setText("Tom");
		form.secondField.setText("Ann");
		App.command(canvas, "开始");

		App.waitFor(SplashScreen.class);
		// Timing starts once the splash is seen, so the 4000 ms check measures how long the splash
		// stays up before the loading screen appears.
		long shown = System.currentTimeMillis();
		LoadingScreen result = (LoadingScreen) App.waitFor(LoadingScreen.class);
		assertTrue(System.currentTimeMillis() - shown > 4000L);

		long end = System.currentTimeMillis() + 60000L;
		// Polls every 50 ms up to a 60-second deadline, so a loading screen that never reaches
		// phase 1 fails the assertion below instead of hanging the test.
		while (result.phase != 1 && System.currentTimeMillis() < end) {
			App.pause(50);
		}
		assertEquals(1, result.phase);
		for (int i = 0; i < 4; i++) {
			LoadingBar bar = result.bars[i];
			assertEquals(1, bar.state);
			assertTrue(bar.current >= bar.target);
			// Each bar's target must be a multiple of 100 from 0 to 10000, for example 4300.
			assertTrue(bar.target % 100 == 0 && bar.target >= 0 && bar.target <= 10000);
		}

		App.key(Canvas.KEY_NUM0);
		App.waitFor(ChoiceList.class);
	}
}
