/*
 * Adapts the LCDUI command callback to a CommandHandler, passing each ActionCommand along with the
 * fixed target given at construction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class CommandDispatcher implements CommandListener {
	private CommandHandler handler;
	private CommandTarget target;

	public CommandDispatcher(CommandHandler handler, CommandTarget target) {
		this.handler = handler;
		this.target = target;
	}

	public final void commandAction(Command command, Displayable source) {
		// Other command types are dropped silently.
		if (command instanceof ActionCommand) {
			handler.onCommand((ActionCommand) command, target);
		}
	}
}
