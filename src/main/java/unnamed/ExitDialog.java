/*
 * A confirmation form asking whether to quit. The yes command calls main.exitApp, the no command
 * returns through loadMainMenu, and any other command does nothing.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import javax.microedition.lcdui.Command;

public final class ExitDialog extends Form implements CommandHandler {
	private final Main main;
	private final ActionCommand yesCommand = new ActionCommand("是", Command.OK, 10);
	private final ActionCommand noCommand = new ActionCommand("否", Command.CANCEL, 10);

	public ExitDialog(Main main) {
		super("退出", Globals.dialogStyle);
		this.main = main;
		addText("你真的要退出？", Globals.textStyle);
		addCommand(yesCommand);
		addCommand(noCommand);
		setListener(this);
	}

	public final void onCommand(ActionCommand command, CommandTarget target) {
		if (command == yesCommand) {
			main.exitApp();
		} else if (command == noCommand) {
			main.loadMainMenu();
		}
	}
}
