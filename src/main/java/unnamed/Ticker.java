package unnamed;

/**
 * Steps the shown screen a few times a second: its animation, its task and its
 * items, and repaints what changed.
 */

public final class Ticker extends Thread {
	public final void run() {
		while (true) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
			}

			CommandTarget current = Globals.canvas.getCurrent();
			if (current instanceof MenuScreen) {
				MenuScreen screen = (MenuScreen) current;
				if (screen.task != null) {
					screen.task.execute();
				}
				Bounds changed = new Bounds();
				screen.items.onTick(System.currentTimeMillis(), changed);
				if (screen.tick()) {
					Globals.canvas.repaint();
				} else if (changed.dirty) {
					Globals.canvas.repaint(changed.minX, changed.minY,
							changed.maxX - changed.minX, changed.maxY - changed.minY);
				}
			}
		}
	}
}
