package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A command of this application's screens and text boxes.
 */

public final class ActionCommand extends Command {
	public ActionCommand(String label, int type, int priority) {
		super(label, type, priority);
	}
}
