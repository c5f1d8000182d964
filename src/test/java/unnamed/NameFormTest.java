/*
 * Checks the name form that App.main.showNameForm opens: names typed in the text box reach the
 * fields, the second command swaps between "删除" and "退出" as the focused field fills and empties,
 * and "开始" with a name missing shows a help form first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class NameFormTest {
	private GameCanvas canvas;
	private CalculationForm form;

	@Before
	public void showForm() {
		canvas = App.start();
		App.main.showNameForm();
		form = (CalculationForm) App.waitFor(CalculationForm.class);
	}

	/** Edits the focused field in the text box: OK takes {@code name}. */
	private void type(String name) {
		App.press(Canvas.FIRE);
		CommandTextBox box = (CommandTextBox) App.waitFor(CommandTextBox.class);
		box.setString(name);
		App.command(box, "OK");
		App.waitFor(CalculationForm.class);
	}

	/** Focuses the first field, and waits for the form's task to see it. */
	private void focusFirst() {
		App.press(Canvas.UP);
		assertEquals(form.firstField, form.getCurrentItem());
		// The commands follow the focused field: a filled field offers "删除", an empty one offers
		// "退出".
		App.assertCommands(form.firstField.getText().length() > 0 ? "开始 删除 " : "开始 退出 ", canvas);
	}

	@Test
	public void nameTypedInTheTextBoxReachesTheField() {
		focusFirst();
		type("Tom");
		assertEquals("Tom", form.firstField.getText());
		App.press(Canvas.FIRE);
		// Opening the box again and leaving by "返回" must not change the field, so "Tom" is still
		// there afterwards.
		App.command((CommandTextBox) App.waitFor(CommandTextBox.class), "返回");
		App.waitFor(CalculationForm.class);
		assertEquals("Tom", form.firstField.getText());
	}

	@Test
	public void deleteAndExitSwapAsTheFocusedFieldFillsAndEmpties() {
		focusFirst();
		type("Tom");
		App.assertCommands("开始 删除 ", canvas);
		App.press(Canvas.DOWN);
		// The second field is still empty, so moving focus to it brings back "退出".
		App.assertCommands("开始 退出 ", canvas);
		App.press(Canvas.UP);
		App.assertCommands("开始 删除 ", canvas);
		// "删除" clears the focused field, and the commands switch to "退出" at once.
		App.command(canvas, "删除");
		App.assertCommands("开始 退出 ", canvas);
		assertEquals("", form.firstField.getText());
		App.command(canvas, "退出");
		App.waitFor(ChoiceList.class);
	}

	@Test
	public void startWithAMissingNameShowsHelpThenTheFormWithItsNames() {
		focusFirst();
		type("Tom");
		// Only the first field is filled, so "开始" opens the help form instead of starting.
		App.press(Canvas.DOWN);
		App.command(canvas, "开始");
		MissingFieldsForm help = (MissingFieldsForm) App.waitFor(MissingFieldsForm.class);
		assertEquals("帮助", help.getTitle());
		App.command(canvas, "Ok");
		App.waitFor(CalculationForm.class);
		// Returning from help with "Ok" leaves the same form object in place, still holding "Tom".
		assertEquals("Tom", form.firstField.getText());
	}
}
