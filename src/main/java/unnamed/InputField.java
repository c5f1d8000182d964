package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A text field on a form: drawn as a box holding its text, and edited in the
 * phone's own text box, opened by the fire key. OK takes the typed text,
 * back leaves it; both return to the form.
 */

public final class InputField extends FormItem implements CommandHandler {
	private static final ActionCommand okCommand = new ActionCommand("OK", Command.OK, 1);
	private static final ActionCommand backCommand = new ActionCommand("返回", Command.BACK, 2);

	private final int maxSize;
	private final int constraints;
	private Refreshable listener;

	public InputField(String label, String text, int maxSize, int constraints) {
		super(label, text, null, null);
		this.maxSize = maxSize;
		this.constraints = constraints;
		focusMode = 1;
		interactionMode = 1;
	}

	public final void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/** The text, never {@code null}. */
	public final String getText() {
		return (text == null) ? "" : text;
	}

	/** The text, or {@code null} when it was cleared. */
	public final String getCurrentText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	/** Lays out and repaints the field, and tells its listener. */
	public final void update() {
		invalidate();
		repaintCurrent();
		listener.updateCommands();
	}

	protected final boolean select() {
		CommandTextBox box = new CommandTextBox(label, text, maxSize, constraints);
		box.addMenuCommand(okCommand);
		box.addMenuCommand(backCommand);
		box.setCommandHandler(this);
		Globals.canvas.setCurrent(box);
		return true;
	}

	public final void onCommand(ActionCommand command, CommandTarget target) {
		if (command == okCommand) {
			setText(((CommandTextBox) target).getString());
			update();
		}
		Globals.canvas.setCurrent(getScreen());
	}
}
