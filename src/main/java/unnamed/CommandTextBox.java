/*
 * A TextBox that ignores resizes, adds menu commands through a typed wrapper, and routes commands
 * to a dispatcher built from a handler and itself.
 */
package unnamed;

import javax.microedition.lcdui.TextBox;

public final class CommandTextBox extends TextBox implements CommandTarget {
	public CommandTextBox(String title, String text, int maxSize, int constraints) {
		super(title, text, maxSize, constraints);
	}
	
	public final void addMenuCommand(ActionCommand cmd) {
		super.addCommand(cmd);
	}

	public final void sizeChanged(int width, int height) {
		// TextBox doesn't need to handle size changes
	}
	
	public final void setCommandHandler(CommandHandler commandHandler) {
		// This replaces any previous listener, since a Displayable holds only one CommandListener.
		super.setCommandListener(new CommandDispatcher(commandHandler, this));
	}
}
