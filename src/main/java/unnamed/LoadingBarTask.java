/*
 * A one-shot timer task for a LoadingBar: it cancels and clears the bar's timer, then repaints and
 * schedules the next run, unless the bar's state is 1.
 */
package unnamed;

import java.util.TimerTask;

final class LoadingBarTask extends TimerTask
{
    private final LoadingBar owner;

    LoadingBarTask(LoadingBar owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if (this.owner.timer != null)
        {
            this.owner.timer.cancel();
        }
        this.owner.timer = null;

        if (this.owner.state != 1)
        {
            LoadingScreen.repaintCurrent();
            this.owner.scheduleTimer();
        }
    }
}
