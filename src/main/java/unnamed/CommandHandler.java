package unnamed;

/**
 * Receives the commands of a screen or a text box.
 */

public interface CommandHandler {
	void onCommand(ActionCommand command, CommandTarget target);
}
