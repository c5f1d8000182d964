package unnamed;

import java.util.TimerTask;

/**
 * Run when a bar of its {@link LoadingScreen} is full: starts the next bar, and
 * after the last one moves the screen to its final phase.
 */

final class PhaseTimerTask extends TimerTask
{
    private final LoadingScreen owner;

    PhaseTimerTask(LoadingScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.timer.cancel();
        this.owner.counter++;
        if (this.owner.counter < this.owner.bars.length)
        {
            this.owner.bars[this.owner.counter].start();
        }
        else
        {
            this.owner.phase = 1;
        }
        LoadingScreen.repaintCurrent();
    }
}
