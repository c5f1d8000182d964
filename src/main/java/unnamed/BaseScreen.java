package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A base screen class in J2ME applications. It sits in the container {@link GameCanvas},
 * which handles the {@code CommandListener} functionality and forwards paint and key
 * events to the current screen. Changes between screens may be animated by a
 * {@link ScreenTransition}.
 *
 * Each screen may carry its own commands, command handler and title, which are
 * registered with the canvas while the screen is shown.
 */

public abstract class BaseScreen implements CommandTarget
{
    /** A {@code boolean} value indicating whether this screen is shown. */
    boolean shown;

    /**
     * Constructor.
     */
    public BaseScreen()
    {
    }

    /**
     * Switches the canvas to full-screen mode. The argument is not used.
     * @param isFull Ignored.
     */
    public void setFullScreen(boolean isFull)
    {
        // Any exception from switching modes is swallowed, so a call made before the canvas exists
        // or is ready only skips the switch.
        try
        {
            if (GameCanvas.instance != null)
            {
                GameCanvas.instance.setFullScreenMode(true);
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Reponse to {@code keyCode}, either a character (e.g. 'B') or a num (e.g. KEY_LEFT).
     * equivalent to {@link javax.microedition.lcdui.Canvas#keyPressed}.
     * @param keyCode The code of the key pressed.
     */
    protected void keyPressed(int keyCode) {}

    /**
     * Periodically react to {@code keyCode}.
     * @param keyCode The code of the key pressed.
     */
    protected void keyRepeated(int keyCode) {}

    /**
     * Response to {@code keyCode}, either a character (e.g. 'B') or a num (e.g. KEY_LEFT).
     * equivalent to {@link javax.microedition.lcdui.Canvas#keyReleased}.
     * @param keyCode The code of the key released.
     */
    protected void keyReleased(int keyCode) {}

    /**
     * Repaint the current screen.
     */
    public static void repaintCurrent()
    {
        GameCanvas gameCanvas;

        if ((gameCanvas = GameCanvas.instance) != null)
        {
            gameCanvas.repaint();
        }
    }

    /**
     * Registers this screen's commands, command handler and title with the canvas
     * and marks the screen as shown.
     */
    protected final void show()
    {
        if (commands != null)
        {
            Object[] items = commands.items;
            GameCanvas gameCanvas = GameCanvas.instance;
            // A screen with commands leaves full-screen mode, so its commands can be shown. hide()
            // does not switch back; GameCanvas.setCurrent does that when it drops an old listener.
            gameCanvas.setFullScreenMode(false);

            // The array may be longer than the list. The first null slot ends the live entries,
            // and nothing after it is added.
            for (int i = 0; i < items.length; i++)
            {
                ActionCommand cmd;
                if ((cmd = (ActionCommand) items[i]) != null)
                {
                    gameCanvas.addCommand(cmd);
                }
                else
                {
                    break;
                }
            }

            // The listener is set even when null; the canvas then routes this screen's commands to
            // MenuScreen.handleCommand instead.
            gameCanvas.setCommandListener(listener);
        }

        if (title != null)
        {
            GameCanvas.instance.setTitle(title);
        }

        // shown is set before onShow(), so addCommand or setTitle called from onShow() reaches the
        // canvas at once.
        shown = true;
        onShow();
    }

    /**
     * Removes this screen's commands from the canvas and marks the screen as hidden.
     */
    protected final void hide()
    {
        if (commands != null)
        {
            Object[] items = commands.items;
            GameCanvas gameCanvas = GameCanvas.instance;

            // Uses the same null-terminated walk as show(). The title and listener are left on the
            // canvas.
            for (int i = 0; i < items.length; i++)
            {
                ActionCommand cmd;
                if ((cmd = (ActionCommand) items[i]) != null)
                {
                    gameCanvas.removeCommand(cmd);
                }
                else
                {
                    break;
                }
            }
        }

        // shown is cleared before onHide(), so commands added from onHide() are only recorded and
        // are registered by the next show().
        shown = false;
        onHide();
    }

    /**
     * Called after this screen has been shown.
     */
    protected void onShow() {}

    /**
     * Called after this screen has been hidden.
     */
    protected void onHide() {}

    /**
     * Paint the screen
     * @param g The {@code Graphics} instance
     */
    protected abstract void paint(Graphics g);

    /**
     * Re-layout the screen when {@code Canvas.sizeChanged(int, int)} event
     * is triggered.
     * @param w The new width after the size has changed.
     * @param h The new height after the size has changed.
     */
    public void sizeChanged(int w, int h) {}

    /**
     * canvasHeight is read before full-screen mode is on, so screens with commands get that
     * smaller height. Other screens get the cached or probed full height.
     */
    public final int getScreenHeight()
    {
        return (commands != null) ? GameCanvas.instance.canvasHeight : GameCanvas.getDefaultHeight();
    }

    //-----------------------------------
    // Added commands
    //-----------------------------------

    /** The command handler. */
    private CommandHandler listener;
    /** The title of the screen. */
    private String title;
    /** The list of custom commands added to the screen. */
    private CommandList commands;

    /**
     * Set the command listener for this screen.
     * @param listener The {@code CommandListener} for commands added to this screen.
     */
    public void setListener(CommandHandler listener)
    {
        this.listener = listener;
    }

    /**
     * Add a member of class {@code Command} to the current screen.
     * @param command A {@code Command}.
     */
    public void addCommand(ActionCommand command)
    {
        if (commands == null)
        {
            commands = new CommandList();
        }

        // Membership is checked before the add, so the canvas gets only a command this list did
        // not already hold, and only while the screen is shown.
        boolean isNewCommand = !commands.contains(command);
        commands.add(command);

        if (isNewCommand && shown)
        {
            GameCanvas.instance.addCommand(command);
        }
    }

    /**
     * Remove {@code command} from the command list, if it exists.
     * @param command A {@code Command}.
     */
    public void removeCommand(ActionCommand command)
    {
        if (commands == null)
        {
            return;
        }

        commands.remove(command);

        // The canvas copy is dropped only when no entry of the command is left after this single
        // removal.
        if (shown && !commands.contains(command))
        {
            GameCanvas.instance.removeCommand(command);
        }
    }

    /**
     * Set the title of the screen to title.
     * @param title The title of the screen.
     */
    public void setTitle(String title)
    {
        this.title = title;

        if (shown)
        {
            GameCanvas.instance.setTitle(title);
        }
    }

    /**
     * Get the title of the screen.
     */
    public String getTitle()
    {
        return title;
    }
}
