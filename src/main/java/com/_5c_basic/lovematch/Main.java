package com._5c_basic.lovematch;

import javax.microedition.lcdui.Choice;
import javax.microedition.midlet.MIDlet;

import unnamed.ActionCommand;
import unnamed.CalculationForm;
import unnamed.ChoiceList;
import unnamed.CommandHandler;
import unnamed.CommandTarget;
import unnamed.ExitDialog;
import unnamed.GameCanvas;
import unnamed.Globals;
import unnamed.IntroForm;
import unnamed.LoadingScreen;
import unnamed.MissingFieldsForm;
import unnamed.SplashScreen;

/**
 * 爱情速配 (Love Match): two names go in, four bars show how well they match
 * in four aspects of life.
 */

public final class Main extends MIDlet implements CommandHandler {
	private GameCanvas canvas;
	private ChoiceList mainMenu;
	private CalculationForm nameForm;
	private final int[] results = new int[4];

	protected final void startApp() {
		if (mainMenu == null) {
			canvas = GameCanvas.getInstance(this);
			mainMenu = new ChoiceList("爱情速配", Choice.IMPLICIT, Globals.formStyle);
			mainMenu.append("开始", null, Globals.textStyle);
			mainMenu.append("介绍", null, Globals.textStyle);
			mainMenu.append("退出", null, Globals.textStyle);
			mainMenu.setListener(this);
			loadMainMenu();
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	/** Opens the entry of the main menu that was chosen. */
	public final void onCommand(ActionCommand command, CommandTarget target) {
		switch (mainMenu.getSelectedIndex()) {
		case 0:
			showNameForm();
			break;
		case 1:
			canvas.setCurrent(new IntroForm(this));
			break;
		case 2:
			canvas.setCurrent(new ExitDialog(this));
			break;
		}
	}

	public final void loadMainMenu() {
		canvas.setCurrent(mainMenu);
	}

	public final void showNameForm() {
		if (nameForm == null) {
			nameForm = new CalculationForm(this);
		}
		canvas.setCurrent(nameForm);
	}

	public final void showErrorScreen() {
		canvas.setCurrent(new MissingFieldsForm(this));
	}

	/** Computes how well the two names match and shows the calculating screen. */
	public final void startCalculation(String first, String second) {
		for (int i = 0; i < results.length; i++) {
			results[i] = match(first, second, i);
		}
		canvas.setCurrent(new SplashScreen(this));
	}

	/** The match of two names in one aspect of life, a percentage from 0 to 100. */
	static int match(String first, String second, int aspect) {
		return ((aspect + first + "+" + second).hashCode() & 0x7fffffff) % 101;
	}

	/** Shows the four results, filling their bars one after another. */
	public final void displayResult() {
		LoadingScreen screen = new LoadingScreen(this);
		for (int i = 0; i < results.length; i++) {
			screen.bars[i].target = results[i] * 100;
		}
		screen.phase = 0;
		screen.bars[0].start();
		canvas.setCurrent(screen);
	}

	public final void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
