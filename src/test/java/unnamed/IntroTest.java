/*
 * Checks text wrapping and vertical scrolling in forms; each test starts from the menu shown by
 * App.start, then opens the intro with key 2 or shows a form it builds itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class IntroTest {
	private GameCanvas canvas;

	@Before
	public void showMenu() {
		canvas = App.start();
	}

	@Test
	public void introIsWrappedAndItsExitReturnsToTheMenu() {
		App.key(Canvas.KEY_NUM2);
		IntroForm intro = (IntroForm) App.waitFor(IntroForm.class);
		FormItem text = (FormItem) intro.items.getItem(0);
		// At least three font lines of content height shows the intro text was wrapped rather than
		// laid out as one line.
		assertTrue(text.contentHeight >= 3 * text.font.getHeight());
		App.command(canvas, "退出");
		App.waitFor(ChoiceList.class);
	}

	@Test
	public void downScrollsContentTallerThanTheScreenAndShowsTheScrollBar() {
		App.key(Canvas.KEY_NUM2);
		IntroForm intro = (IntroForm) App.waitFor(IntroForm.class);
		assertTrue(intro.items.itemHeight > intro.getScreenHeight());
		assertTrue(intro.scrollBar.visible);
		App.press(Canvas.DOWN);
		// Scrolling moves content up, so scrollY goes negative after DOWN and returns to exactly 0
		// after UP.
		assertTrue(intro.scrollY < 0);
		App.press(Canvas.UP);
		assertEquals(0, intro.scrollY);
	}

	@Test
	public void downScrollsTheFocusedItemIntoView() {
		// Twelve input fields give content taller than the screen, so focusing the last one forces
		// a scroll.
		final Form form = new Form("", Globals.formStyle);
		for (int i = 0; i < 12; i++) {
			form.addItem(new InputField("", "", 20, 0), Globals.inputStyle);
		}
		App.serially(new Runnable() {
			public void run() {
				canvas.setCurrent(form);
			}
		});
		App.waitFor(Form.class);
		for (int i = 0; i < 11; i++) {
			App.press(Canvas.DOWN);
		}
		assertEquals(form.items.getItem(11), form.getCurrentItem());
		// With the last field focused, scrollY equals the screen height minus the list's
		// itemHeight, which puts the bottom of the content at the bottom of the screen.
		assertEquals(form.getScreenHeight() - form.items.itemHeight, form.scrollY);
	}
}
