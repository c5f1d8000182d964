package unnamed;

/**
 * Told when an input field's text has changed.
 */

public interface Refreshable {
	/**
	 * Called after the text changes, so the commands shown can follow it.
	 */
	void updateCommands();
}
