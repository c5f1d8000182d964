/*
 * Narrow view of Navigator: task scheduling, color lookup and canvas switching.
 */
package unnamed;

public interface NavigatorSource {
	void runLater(Runnable task);
	int getColor(int colorSpec);
	void setScreen(GameCanvas screen);
}
