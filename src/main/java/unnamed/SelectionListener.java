package unnamed;

/**
 * Receives the commands of a choice.
 */

public interface SelectionListener {
	/**
	 * Gets the chosen command and the item it came from.
	 */
	void onCommand(ActionCommand command, Item source);
}
