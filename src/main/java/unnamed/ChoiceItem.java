package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

/**
 * One entry of a {@link ChoiceGroup}.
 */

public final class ChoiceItem extends FormItem {
	boolean selected;
	/** Whether making this choice closes its list, as in an implicit list. */
	boolean closeOnSelect;
	private SelectionListener selectionListener;

	public ChoiceItem(String label, Image icon, int choiceType, Style style) {
		super(null, label, icon, style);
		focusMode = 1;
		closeOnSelect = choiceType == Choice.IMPLICIT;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
		dirty = true;
	}

	public final void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	protected final boolean handleCommand(ActionCommand command) {
		if (selectionListener == null) {
			return false;
		}
		selectionListener.onCommand(command, this);
		return true;
	}

	/** Makes this choice, as the fire key on it does. */
	public final void fire() {
		((MenuModel) parent).handleFireKey(0, Canvas.FIRE);
	}

	/** Closes the list that this choice was made in. */
	public final void dismiss() {
		((MenuModel) parent).closeDropdown();
	}
}
