package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com._5c_basic.lovematch.Main;

/**
 * Starts the MIDlet headless, once a JVM, and drives it as a user would: keys,
 * commands, and waits for the screens that they lead to.
 */

final class App {
	static Main main;

	static GameCanvas start() {
		if (main == null) {
			Headless.main(new String[] {"--usesystemclassloader", "com._5c_basic.lovematch.Main"});
			main = (Main) MIDletBridge.getCurrentMIDlet();
		}
		main.loadMainMenu();
		waitFor(ChoiceList.class);
		return GameCanvas.instance;
	}

	/** Waits until the screen shown, past any transition, is of {@code type}. */
	static Object waitFor(Class type) {
		long end = System.currentTimeMillis() + 30000L;
		while (System.currentTimeMillis() < end) {
			Object current = GameCanvas.instance.getCurrent();
			if (type.isInstance(current)) {
				return current;
			}
			pause(20);
		}
		throw new AssertionError("not shown: " + type.getName() + ", but " + GameCanvas.instance.getCurrent());
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	static void press(int gameAction) {
		GameCanvas.instance.keyPressed(GameCanvas.instance.getKeyCode(gameAction));
	}

	/** The labels of the commands that the phone shows for {@code shown}. */
	static String commands(Displayable shown) {
		StringBuffer labels = new StringBuffer();
		Vector commands = (Vector) call(shown, "getCommands");
		for (int i = 0; i < commands.size(); i++) {
			labels.append(((Command) commands.elementAt(i)).getLabel()).append(' ');
		}
		return labels.toString();
	}

	/** Waits until the commands shown for {@code shown} are {@code expected}, and asserts them. */
	static void assertCommands(String expected, Displayable shown) {
		long end = System.currentTimeMillis() + 5000L;
		while (!commands(shown).equals(expected) && System.currentTimeMillis() < end) {
			pause(20);
		}
		org.junit.Assert.assertEquals(expected, commands(shown));
	}

	/** Chooses the command labelled {@code label} on {@code shown}, as its soft key does once it is shown. */
	static void command(Displayable shown, String label) {
		while (!shown.isShown()) {
			pause(20);
		}
		Vector commands = (Vector) call(shown, "getCommands");
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				((CommandListener) call(shown, "getCommandListener")).commandAction(command, shown);
				return;
			}
		}
		throw new AssertionError("no command " + label + " in " + commands(shown));
	}

	private static Object call(Displayable shown, String name) {
		try {
			Method method = Displayable.class.getDeclaredMethod(name, new Class[0]);
			method.setAccessible(true);
			return method.invoke(shown, new Object[0]);
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
}
