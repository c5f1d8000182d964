/*
 * Keeps a list of ChoiceItem entries in one of the lcdui choice modes and tracks which ones are
 * chosen. In single-choice modes selectedIndex holds the one chosen entry, with -1 for none. In
 * MULTIPLE mode each item carries its own flag and swaps between the shared Mark and Unmark
 * commands. Fire keys, number keys and commands all lead into setSelected or setItemChecked, which
 * repaint or refresh layout when the group is shown. Commands from the group or its items reach
 * handleCommand through onCommand, and other commands go to an outside listener.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class ChoiceGroup extends MenuModel implements SelectionListener {
	/**
	 * Shared by every instance; setItemChecked swaps these two on each item in MULTIPLE mode.
	 */
	private static ActionCommand markCommand = new ActionCommand("Mark", Command.ITEM, 9);
	private static ActionCommand unmarkCommand = new ActionCommand("Unmark", Command.ITEM, 10);
	/**
	 * Index of the chosen entry in single-choice modes, -1 when none; getSelectedIndex ignores it
	 * in MULTIPLE mode and returns -1.
	 */
	private int selectedIndex = -1;
	private boolean multiple;
	private int type;
	private boolean popup;
	private ActionCommand selectCommand;
	private SelectionListener selectionListener;

	public ChoiceGroup(String label, int choiceType, ChoiceItem[] choices, Style style, boolean replace) {
		super(null, false, style, -1);
		// EXCLUSIVE and POPUP leave both flags false, MULTIPLE turns on per-item checking,
		// IMPLICIT sets popup and marks the group dirty, and any other type throws
		// IllegalArgumentException.
		if (choiceType != Choice.EXCLUSIVE && choiceType != Choice.POPUP) {
			if (choiceType == Choice.MULTIPLE) {
				multiple = true;
			} else if (choiceType == Choice.IMPLICIT) {
				popup = true;
				dirty = true;
			} else {
				throw new IllegalArgumentException();
			}
		}
		type = choiceType;
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				append(choices[i]);
			}
		}
	}

	/**
	 * Builds one ChoiceItem per label, paired with the image at the same index; images may be null
	 * for no icons, but if given it must have the same length or IllegalArgumentException is
	 * thrown.
	 */
	protected static ChoiceItem[] createItems(String[] labels, Image[] images, int choiceType, Style style) {
		if (images != null && images.length != labels.length) {
			throw new IllegalArgumentException();
		}
		ChoiceItem[] items = new ChoiceItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			Image icon = null;
			if (images != null) {
				icon = images[i];
			}
			items[i] = new ChoiceItem(labels[i], icon, choiceType, style);
		}
		return items;
	}

	public final int append(ChoiceItem item) {
		addItem(item);
		// The new item is last, so its index is size - 1, e.g. 2 after the third append.
		int index = this.choices.size - 1;
		// An EXCLUSIVE item that arrives already selected takes over the selection, and the
		// previously chosen entry is cleared so only one stays marked.
		if (type == Choice.EXCLUSIVE && item.selected) {
			if (selectedIndex != -1) {
				((ChoiceItem) getItem(selectedIndex)).setSelected(false);
			}
			selectedIndex = index;
		}
		// In MULTIPLE mode the item gets the Mark or Unmark command matching its flag, and this
		// group becomes its listener.
		if (multiple) {
			setItemChecked(item, item.selected);
			item.setSelectionListener(this);
		}
		return index;
	}

	public final int getSelectedIndex() {
		if (multiple || this.choices.size == 0) {
			return -1;
		}
		// In IMPLICIT (popup) mode a set defaultIndex wins over selectedIndex.
		return this.popup && defaultIndex != -1 ? defaultIndex : selectedIndex;
	}

	public final void setSelected(int index, boolean selected) {
		// MULTIPLE mode only sets the flag and swaps Mark/Unmark on that item.
		if (multiple) {
			setItemChecked((ChoiceItem) this.choices.get(index), selected);
		} else {
			// In single-choice modes a deselect request is ignored and returns before the layout
			// refresh below.
			if (!selected) {
				return;
			}
			if (selectedIndex != -1) {
				((ChoiceItem) this.choices.get(selectedIndex)).setSelected(false);
			}
			// Index -1 only clears the old choice. An interactive group repaints the entry at once
			// if shown; otherwise it sets dirty and pendingIndex so the change is applied later.
			if (index != -1) {
				selectedIndex = index;
				ChoiceItem item = (ChoiceItem) this.choices.get(index);
				item.setSelected(true);
				if (interactive) {
					if (isShown()) {
						refreshItem(index, item, 0);
					} else {
						dirty = true;
						pendingIndex = index;
					}
				}
			}
		}
		// When shown, setFocus(false) and refreshLayout make the change visible.
		if (isShown()) {
			setFocus(false);
			refreshLayout();
		}
	}

	protected final String getTypeName() {
		return "choicegroup";
	}

	protected final boolean handleKey(int keyCode, int action) {
		if (this.choices.size == 0) {
			return super.handleKey(keyCode, action);
		}
		boolean fireKey = MenuScreen.isFireKey(keyCode, action);
		// The superclass sees the key first; only keys it leaves unhandled act on entries here.
		boolean handled = super.handleKey(keyCode, action);
		if (!handled) {
			ChoiceItem focused = (ChoiceItem) focusedItem;
			if (fireKey && focused != null) {
				focused.fire();
				return true;
			}
			// Number keys 1-9 pick the matching entry directly
			if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
				// KEY_NUM1 maps to index 0, so pressing 3 selects index 2; entries whose focusMode
				// is 0 cannot be picked this way.
				int index = keyCode - Canvas.KEY_NUM1;
				if (index < this.choices.size && ((ChoiceItem) this.choices.get(index)).focusMode != 0) {
					setSelected(index, true);
					// In popup mode the parent screen gets this group's select command, or the
					// list default when none was set; otherwise the screen is repainted. In both
					// cases the dropdown is closed.
					if (popup) {
						MenuScreen parent = getPopup();
						if (parent != null) {
							ActionCommand selCmd = selectCommand;
							if (selCmd == null) {
								selCmd = ChoiceList.selectCommand;
							}
							parent.setSelectCommand(selCmd);
						}
					} else {
						repaintCurrent();
					}
					closeDropdown();
					return true;
				}
			}
		}
		return handled;
	}

	/**
	 * Sets the item's flag and, in MULTIPLE mode, offers Unmark on checked items and Mark on
	 * unchecked ones.
	 */
	private void setItemChecked(ChoiceItem item, boolean checked) {
		item.setSelected(checked);
		if (multiple) {
			if (checked) {
				item.removeCommand(markCommand);
				item.addCommand(unmarkCommand);
			} else {
				item.removeCommand(unmarkCommand);
				item.addCommand(markCommand);
			}
		}
	}

	protected final boolean handleFireKey(int keyCode, int action) {
		// Fire keys are handled here and never passed to the superclass, even when nothing changed
		// and false is returned.
		if (MenuScreen.isFireKey(keyCode, action)) {
			ChoiceItem item = (ChoiceItem) focusedItem;
			boolean handled = false;
			if (item != null) {
				// MULTIPLE toggles the focused item; single-choice modes select defaultIndex only
				// when it differs from the current choice.
				if (multiple) {
					setItemChecked(item, !item.selected);
					handled = true;
				} else if (selectedIndex != defaultIndex) {
					setSelected(defaultIndex, true);
					handled = true;
				}
				// IMPLICIT groups skip the repaint here.
				if (type != Choice.IMPLICIT) {
					repaintCurrent();
				}
				// Items flagged closeOnSelect dismiss themselves, and in popup mode the parent
				// screen is also handed the select command, as with number keys.
				if (item.closeOnSelect) {
					item.dismiss();
					if (popup) {
						MenuScreen parent = getPopup();
						if (parent != null) {
							ActionCommand selCmd = selectCommand;
							if (selCmd == null) {
								selCmd = ChoiceList.selectCommand;
							}
							parent.setSelectCommand(selCmd);
						}
					}
				}
			}
			return handled;
		}
		return super.handleFireKey(keyCode, action);
	}

	/**
	 * Replaces whichever select command is installed, which is Mark in MULTIPLE mode and otherwise
	 * the shared default plus any earlier custom one. The new one is then recorded as both
	 * selectCommand and activeCommand.
	 */
	public final void setSelectCommand(ActionCommand command) {
		if (type == Choice.MULTIPLE) {
			removeCommand(markCommand);
		} else {
			removeCommand(ChoiceList.selectCommand);
			if (selectCommand != null) {
				removeCommand(selectCommand);
			}
		}
		addCommand(command);
		selectCommand = command;
		activeCommand = command;
		holder = this;
	}

	public final void prepareStyle(Style style, boolean deep) {
		super.prepareStyle(style, deep);
		// The condition holds only for EXCLUSIVE groups; those with no active command get the
		// list's default select command.
		if (type != Choice.MULTIPLE && type == Choice.EXCLUSIVE && activeCommand == null) {
			setSelectCommand(ChoiceList.selectCommand);
		}
		holder = this;
		applyStyle(style, true);
	}

	public final void onCommand(ActionCommand command, Item source) {
		// Only commands raised by this group or one of its items are acted on.
		if (source == this || this.choices.contains(source)) {
			handleCommand(command);
		}
	}

	protected final boolean handleCommand(ActionCommand command) {
		// Select and Mark both choose defaultIndex and report handled only outside popup mode;
		// with no defaultIndex they fall through to the superclass.
		if (command == ChoiceList.selectCommand || command == markCommand || command == selectCommand) {
			if (defaultIndex != -1) {
				setSelected(defaultIndex, true);
				if (type != Choice.IMPLICIT) {
					repaintCurrent();
				}
				return !popup;
			}
		} else if (command == unmarkCommand) {
			if (defaultIndex != -1) {
				setSelected(defaultIndex, false);
				if (type != Choice.IMPLICIT) {
					repaintCurrent();
				}
				return true;
			}
		} else if (selectionListener != null && selectionListener != this) {
			selectionListener.onCommand(command, this);
			return true;
		}
		return super.handleCommand(command);
	}

	public final void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}
}
