/*
 * A menu screen whose whole content is one ChoiceGroup, and it forwards appends and selection
 * calls to that group. Only EXCLUSIVE, MULTIPLE and IMPLICIT lists are accepted; any other type
 * throws IllegalArgumentException.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class ChoiceList extends MenuScreen {
	public static final ActionCommand selectCommand = new ActionCommand("选择", Command.ITEM, 3);
	private int listType;
	private ChoiceGroup choiceGroup;
	/**
	 * Command added to IMPLICIT lists on the first append; removeCommand sets it to null so it is
	 * not added back.
	 */
	private ActionCommand customSelectCommand = selectCommand;

	public ChoiceList(String title, int listType, Style style) {
		this(title, listType, new String[0], new Image[0], style);
	}

	private ChoiceList(String title, int listType, String[] labels, Image[] icons, Style style) {
		this(title, listType, ChoiceGroup.createItems(labels, icons, listType, style), style);
	}

	private ChoiceList(String title, int listType, ChoiceItem[] items, Style style) {
		super(title, style, false);
		if (listType != Choice.EXCLUSIVE && listType != Choice.MULTIPLE && listType != Choice.IMPLICIT) {
			throw new IllegalArgumentException();
		}
		this.listType = listType;
		// The group is marked dirty, owned by this screen and interactive, so selection changes
		// repaint entries, and it becomes the screen's items.
		choiceGroup = new ChoiceGroup(null, this.listType, items, style, true);
		choiceGroup.dirty = true;
		choiceGroup.owner = this;
		choiceGroup.interactive = true;
		this.items = choiceGroup;
	}

	public final int append(String text, Image image, Style style) {
		ChoiceItem item = new ChoiceItem(text, null, listType, style);
		int index = choiceGroup.append(item);
		// Only the first append installs a command: IMPLICIT lists with a custom select command
		// add it, and other lists pass the group's active command to onCommand.
		if (index == 0) {
			if (listType == Choice.IMPLICIT && customSelectCommand != null) {
				addCommand(customSelectCommand);
			} else {
				onCommand(choiceGroup.activeCommand, choiceGroup);
			}
		}
		return index;
	}

	public final int getSelectedIndex() {
		return choiceGroup.getSelectedIndex();
	}

	public final void setSelected(int index, boolean selected) {
		choiceGroup.setSelected(index, selected);
	}

	public final void removeCommand(ActionCommand command) {
		if (command == customSelectCommand) {
			customSelectCommand = null;
		}
		super.removeCommand(command);
	}

	protected final String getTypeName() {
		return "list";
	}
}
