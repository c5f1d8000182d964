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
        LoadingBar localLoadingBar1 = this.owner;
        if (localLoadingBar1.timer != null)
        {
            localLoadingBar1.timer.cancel();
        }
        localLoadingBar1.timer = null;
        
        if (localLoadingBar1.state != 1)
        {
        	LoadingScreen.repaintCurrent();
        	localLoadingBar1.scheduleTimer();
        }
    }
}
