package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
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
	/** The MIDlet's display, kept as an ended MIDlet has none to look up. */
	private static Display display;

	static GameCanvas start() {
		// The emulator starts once a JVM; later tests reuse the MIDlet and only return to the main
		// menu.
		if (main == null) {
			Headless.main(new String[] {"--usesystemclassloader", "com._5c_basic.lovematch.Main"});
			main = (Main) MIDletBridge.getCurrentMIDlet();
			display = Display.getDisplay(main);
		}
		main.loadMainMenu();
		waitFor(ChoiceList.class);
		return GameCanvas.instance;
	}

	/** Waits until the screen shown, past any transition, is of {@code type}. */
	static Object waitFor(Class type) {
		// Transitions take time, so the screen is polled every 20 ms for up to 30 s.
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
		key(GameCanvas.instance.getKeyCode(gameAction));
	}

	/** Presses a key on the display's event thread, as the phone does, and waits for what it set off. */
	static void key(final int keyCode) {
		serially(new Runnable() {
			public void run() {
				GameCanvas.instance.keyPressed(keyCode);
			}
		});
	}

	/**
	 * Runs {@code task} on the display's event thread, then waits for all that it queued
	 * there; at most 10 s each, as an ended MIDlet's display runs nothing more.
	 */
	static void serially(Runnable task) {
		runSerially(task);
		// This empty run is queued behind anything the task queued itself, so its end means those
		// ran too.
		runSerially(null);
	}

	private static void runSerially(final Runnable task) {
		// An array so the inner class can set the flag; it is also the lock.
		final boolean[] done = new boolean[1];
		display.callSerially(new Runnable() {
			public void run() {
				if (task != null) {
					task.run();
				}
				synchronized (done) {
					done[0] = true;
					done.notify();
				}
			}
		});
		long end = System.currentTimeMillis() + 10000L;
		synchronized (done) {
			// The loop guards against spurious wakeups, and the limit against a display that never
			// runs the task.
			while (!done[0] && System.currentTimeMillis() < end) {
				try {
					done.wait(100L);
				} catch (InterruptedException e) {
				}
			}
		}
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
		// Commands change after the form's task runs, so they are polled for up to 5 s before the
		// assert.
		while (!commands(shown).equals(expected) && System.currentTimeMillis() < end) {
			pause(20);
		}
		org.junit.Assert.assertEquals(expected, commands(shown));
	}

	/** Chooses the command labelled {@code label} on {@code shown}, as its soft key does once it is shown. */
	static void command(Displayable shown, String label) {
		// Waits with no limit: a command of a screen not shown would go nowhere.
		while (!shown.isShown()) {
			pause(20);
		}
		Vector commands = (Vector) call(shown, "getCommands");
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				final CommandListener listener = (CommandListener) call(shown, "getCommandListener");
				final Command chosen = command;
				final Displayable source = shown;
				serially(new Runnable() {
					public void run() {
						listener.commandAction(chosen, source);
					}
				});
				return;
			}
		}
		throw new AssertionError("no command " + label + " in " + commands(shown));
	}

	private static Object call(Displayable shown, String name) {
		try {
			// Looked up among Displayable's own methods and made accessible, so non-public ones
			// can be called too.
			Method method = Displayable.class.getDeclaredMethod(name, new Class[0]);
			method.setAccessible(true);
			return method.invoke(shown, new Object[0]);
		} catch (Exception e) {
			// Checked reflection exceptions are rethrown unchecked so callers need no throws
			// clause.
			throw new RuntimeException(e.toString());
		}
	}
}
