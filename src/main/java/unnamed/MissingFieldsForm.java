/*
 * Dialog asking the user to fill in every field; its OK command hands control back to main to show
 * the name form again.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import javax.microedition.lcdui.Command;

public final class MissingFieldsForm extends Form implements CommandHandler {
	private final Main main;
	private final ActionCommand okCommand;

	public MissingFieldsForm(Main main) {
		super("帮助", Globals.dialogFormStyle);
		this.main = main;

		okCommand = new ActionCommand("Ok", Command.OK, 10);
		
		addText("请完整填写所有各项！", Globals.dialogTextStyle);
		addCommand(okCommand);
		setListener(this);
	}

	public final void onCommand(ActionCommand command, CommandTarget target) {
		if (command == okCommand) {
			main.showNameForm();
		}
	}
}
