/*
 * Checks the main menu shown by App.start: its three entries, title and command, the three ways to
 * open an entry (the select command, FIRE, and a number key), the fade transition between screens,
 * and how selection behaves in lists and choice groups.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest {
	private GameCanvas canvas;
	private ChoiceList menu;

	@Before
	public void showMenu() {
		canvas = App.start();
		menu = (ChoiceList) canvas.getCurrent();
	}

	@Test
	public void menuHoldsItsThreeEntries() {
		assertEquals(3, menu.items.size());
		assertEquals("开始", ((ChoiceItem) menu.items.getItem(0)).text);
		assertEquals("介绍", ((ChoiceItem) menu.items.getItem(1)).text);
		assertEquals("退出", ((ChoiceItem) menu.items.getItem(2)).text);
		assertEquals("爱情速配", menu.getTitle());
		// App.commands joins the command labels, each followed by a space, so a single command
		// reads "选择 ".
		assertEquals("选择 ", App.commands(canvas));
	}

	@Test
	public void selectCommandOpensTheFocusedEntry() {
		// Two UP presses followed by one DOWN must leave entry 1 focused, which only holds if UP
		// stops at the first entry instead of wrapping.
		App.press(Canvas.UP);
		App.press(Canvas.UP);
		App.press(Canvas.DOWN);
		assertEquals(menu.items.getItem(1), menu.getCurrentItem());
		App.command(canvas, "选择");
		App.waitFor(IntroForm.class);
	}

	@Test
	public void fireKeyOpensTheFocusedEntry() {
		App.press(Canvas.UP);
		App.press(Canvas.UP);
		// After two UP presses the first entry has focus, so FIRE opens the name form.
		App.press(Canvas.FIRE);
		App.waitFor(CalculationForm.class);
	}

	@Test
	public void numberKeyOpensTheNumberedEntry() {
		App.key(Canvas.KEY_NUM3);
		App.waitFor(ExitDialog.class);
	}

	@Test
	public void screenChangeFadesToTheTargetWithItsCommands() {
		App.key(Canvas.KEY_NUM2);
		// Read at once after the key, the current screen is still the fade rather than the intro.
		ScreenTransition fade = (ScreenTransition) canvas.getCurrent();
		assertTrue(fade instanceof FadeTransition);
		App.waitFor(IntroForm.class);
		// Once the intro is shown, the fade's nextScreen is cleared, and the canvas carries only
		// the intro's commands.
		assertEquals(null, fade.nextScreen);
		assertEquals("退出 ", App.commands(canvas));
		App.command(canvas, "退出");
		App.waitFor(ChoiceList.class);
	}

	@Test
	public void listsKeepTheirTypeAndTheirSelections() {
		ChoiceList marks = new ChoiceList("", Choice.MULTIPLE, Globals.formStyle);
		marks.append("a", null, Globals.textStyle);
		// A MULTIPLE list starts with nothing selected, so getSelectedIndex returns -1.
		assertEquals(-1, marks.getSelectedIndex());
		marks.setSelected(0, true);
		marks.setSelected(0, false);
		assertFalse(((ChoiceItem) marks.items.getItem(0)).selected);
		ChoiceItem first = new ChoiceItem("a", null, Choice.EXCLUSIVE, Globals.textStyle);
		first.setSelected(true);
		// An EXCLUSIVE item that is already selected must stay selected after it is passed to a
		// new ChoiceGroup.
		new ChoiceGroup(null, Choice.EXCLUSIVE, new ChoiceItem[] {first}, Globals.formStyle, false);
		assertTrue(first.selected);
	}
}
