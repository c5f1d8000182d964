/*
 * Shows a fixed description text with one exit command that returns to the main menu.
 */
package unnamed;

import com._5c_basic.lovematch.Main;

import javax.microedition.lcdui.Command;

public final class IntroForm extends Form implements CommandHandler {
	private final Main main;

	private ActionCommand exitCommand;

	public IntroForm(Main main) {
		super("", Globals.formStyle);
		this.main = main;
		exitCommand = new ActionCommand("退出", Command.BACK, 10);

		addText(
				"在复杂数学算法的帮助下，爱情速配计算你和你的搭档有多么合适在一起。"
						+ "在精确计算你们两人的名字后，爱情速配会告诉你们在生活的不同方面你们有多般配。"
						+ "爱情速配是测试你们的关系是否有机会长久或邻家男孩是不是你的白马王子的一种有效方式。",
				Globals.bodyTextStyle);
		addCommand(exitCommand);
		setListener(this);
	}

	public final void onCommand(ActionCommand command, CommandTarget s) {
		// The command is acted on only when it comes from this form itself and is the exit
		// command.
		if (s == this && command == exitCommand) {
			main.loadMainMenu();
		}
	}
}
