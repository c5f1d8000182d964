/*
 * Collects two texts in input fields placed under two images and passes them to main when start is
 * chosen; if either is empty, main shows the error screen instead. Back and delete share one
 * command slot. updateCommands picks between them by whether the focused field holds text.
 * execute, registered as the form's task, calls it only when focus moves to another item.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class CalculationForm extends Form implements CommandHandler, Task,
		Refreshable {
	private final Main main;

	private ActionCommand startCommand;
	private ActionCommand backCommand;
	private ActionCommand deleteCommand;

	public InputField firstField;
	public InputField secondField;

	/**
	 * Focused item seen by the previous execute call; it starts null, so the first call with a
	 * focused item refreshes the commands.
	 */
	private Item lastItem;

	public CalculationForm(Main main) {
		super("", Globals.formStyle);
		this.main = main;
		
		Image imageSIE = Navigator.loadImage("/sie.png");
		Image imageER = Navigator.loadImage("/er.png");
		this.firstField = new InputField("", "", 20, 0);
		this.secondField = new InputField("", "", 20, 0);
		
		firstField.setListener(this);
		secondField.setListener(this);
		addImage(imageSIE, Globals.imageStyle);
		addItem(firstField, Globals.inputStyle);
		addImage(imageER, Globals.imageStyle);
		addItem(secondField, Globals.inputStyle);

		startCommand = new ActionCommand("开始", Command.OK, 1);
		backCommand = new ActionCommand("退出", Command.BACK, 5);
		// Delete has the same type and priority as back; updateCommands keeps at most one of the
		// two attached.
		deleteCommand = new ActionCommand("删除", Command.BACK, 5);

		addCommand(startCommand);
		addCommand(backCommand);
		setListener(this);
		setTask(this);
	}

	public final void onCommand(ActionCommand command, CommandTarget s) {
		if (command == startCommand) {
			// Both texts must be non-empty; one filled field alone still leads to the error
			// screen.
			if (this.firstField.getText().length() > 0
					&& this.secondField.getText().length() > 0) {
				main.startCalculation(this.firstField.getText(), this.secondField.getText());
			}
			else {
				main.showErrorScreen();
			}
		} else if (command == backCommand) {
			main.loadMainMenu();
		} else if (command == deleteCommand) {
			// Only the focused field is cleared; if focus is on neither field, delete does
			// nothing.
			if (getCurrentItem() == firstField) {
				firstField.setText(null);
				firstField.update();
			} else if (getCurrentItem() == secondField) {
				secondField.setText(null);
				secondField.update();
			}
		}
	}

	public final void updateCommands() {
		// Both are removed first so only the one chosen below remains; with neither field focused,
		// the form ends with neither command.
		removeCommand(backCommand);
		removeCommand(deleteCommand);

		InputField field = null;
		
		if (getCurrentItem() == firstField) {
			field = firstField;
		} else if (getCurrentItem() == secondField) {
			field = secondField;
		}

		if (field != null) {
			// Null or empty current text gives back; any typed character gives delete.
			if (field.getCurrentText() == null || !(field.getCurrentText().length() > 0)) {
				addCommand(backCommand);
			} else {
				addCommand(deleteCommand);
			}
		}
	}

	public final void execute() {
		// Commands are refreshed only on a focus change, so a text change within the same field
		// does not trigger a refresh here.
		if (lastItem != getCurrentItem()) {
			lastItem = getCurrentItem();
			updateCommands();
		}
	}
}
