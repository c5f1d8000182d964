package unnamed;

/**
 * A screen that remembers the screen it was opened from.
 */

public abstract class ConfirmScreen extends MenuScreen {
	CommandTarget previousScreen;

	public ConfirmScreen(String title, Style style) {
		super(title, style, true);
	}
}
