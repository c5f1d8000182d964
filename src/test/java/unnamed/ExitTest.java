/*
 * Checks the exit dialog opened with key 3 from the menu: "否" returns to the choice list, and "是"
 * ends the midlet.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com._5c_basic.lovematch.Main;

public class ExitTest {
	@Test
	public void exitDialogNoReturnsToTheMenuAndYesEndsTheMidlet() {
		GameCanvas canvas = App.start();
		App.key(Canvas.KEY_NUM3);
		App.waitFor(ExitDialog.class);
		App.command(canvas, "否");
		App.waitFor(ChoiceList.class);

		App.key(Canvas.KEY_NUM3);
		App.waitFor(ExitDialog.class);
		App.command(canvas, "是");
		// The midlet may stop some time after the command, so this polls the emulator bridge every
		// 20 ms, for at most ten seconds, until its current midlet is no longer a Main.
		long end = System.currentTimeMillis() + 10000L;
		while (MIDletBridge.getCurrentMIDlet() instanceof Main && System.currentTimeMillis() < end) {
			App.pause(20);
		}
		assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof Main));
	}
}
