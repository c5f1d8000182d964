package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * A {@code Canvas} with custom features.
 *
 * Also a container class for user interface. It supports the {@code CommandListener} interface
 * and the base screen is added through {@link #setCurrent(CommandTarget)}.
 */

public final class GameCanvas extends Canvas implements CommandListener
{
    /** A {@code Canvas} object that is currently accessible by other classes. */
    static GameCanvas instance;

    /** The screen that currently receives paint and key events. */
    private BaseScreen screen;

    /** A {@code CommandListener} for the current {@code GameCanvas} object. */
    private CommandHandler commandListener;

    /** The current screen visible to the user, could also be the transition between screens. */
    private CommandTarget currentScreen;

    /** The width of the current screen. */
    private int width;

    /** The height of the current screen.  */
    private int height;

    /** The height of the canvas, taken when it was created or first shown. */
    protected int canvasHeight;

    NavigatorSource navigator;

    //--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    private GameCanvas(MIDlet midlet, NavigatorSource navigator)
    {
        this.navigator = navigator;
        // The height is read before full-screen mode is on, so canvasHeight excludes the area left
        // for commands.
        this.canvasHeight = super.getHeight();
        // We take over the screen in full-screen mode
        super.setFullScreenMode(true);
    }

    /**
     * Factory method for the single {@code GameCanvas} of the application. If no
     * static instance exists, one is created; otherwise the existing instance is returned.
     * @param midlet The interface connecting the application manager and its classes.
     * @return The current displayable {@code GameCanvas} of the application.
     */
    public static GameCanvas getInstance(MIDlet midlet)
    {
        // There is only one canvas. The midlet argument matters only on the first call; later
        // calls return the existing instance.
        if (instance == null)
        {
            instance = new GameCanvas(midlet, Navigator.create(midlet));
            Globals.canvas = instance;
        }

        return instance;
    }

    //--------------------------------------------------------------------
    // Screen transitions
    //--------------------------------------------------------------------

    /**
     * Gets the current {@code CommandTarget}.
     */
    public final CommandTarget getCurrent()
    {
        return currentScreen;
    }

    /**
     * Set the screen of the game to be {@code screen}.
     * @param screen The screen of the game to be set to {@code screen}.
     */
    public final void setCurrent(CommandTarget screen)
    {
        // Prevent duplicate menu retransitions.
        if (screen == currentScreen)
        {
            // Setting the current screen again only repaints. There is no show, hide or
            // transition.
            repaint();
            return;
        }

        // Not a screen of this canvas: hand it to the navigator.
        if ((screen == null) || !(screen instanceof BaseScreen))
        {
            // A null or non-BaseScreen target leaves the canvas. The active screen is hidden and
            // cleared, so it gets no more paints or keys.
            if (this.screen != null)
            {
                this.screen.hide();
                this.screen = null;
            }

            currentScreen = screen;
            ((Navigator) navigator).setDisplayable(screen);
            return;
        }


        if (this.currentScreen == screen)
        {
            repaint();
            return;
        }

        // A confirm screen remembers the screen it was opened from.
        if ((screen instanceof ConfirmScreen) && (currentScreen != screen))
        {
            ConfirmScreen confirmMenu = (ConfirmScreen) screen;
            // previousScreen is filled only once. If a transition is running, its destination is
            // taken instead, so returning lands on a real screen.
            if (confirmMenu.previousScreen == null)
            {
                CommandTarget prev = instance.currentScreen;
                if (prev instanceof ScreenTransition)
                {
                    prev = ((ScreenTransition) prev).nextScreen;
                }

                confirmMenu.previousScreen = prev;
            }
        }

        BaseScreen nextScreen = (BaseScreen) screen;
        // A running transition is cancelled before a new screen is installed.
        if (this.screen instanceof ScreenTransition)
        {
            ((ScreenTransition) this.screen).cancel();
        }

        boolean transitioned = false;

        // No new transition starts while a transition is the active screen. The change then
        // happens directly below.
        if (transitionsEnabled && !(this.screen instanceof ScreenTransition))
        {
            try
            {
                MenuScreen nextMenu = null;
                if (screen instanceof MenuScreen)
                {
                    nextMenu = (MenuScreen)screen;
                }

                ScreenTransition transition = null;
                Style transitionStyle = null;
                MenuScreen prevMenu = null;
                boolean fromNext = true;

                if ((nextMenu != null) && (nextMenu.style != null))
                {
                    transitionStyle = nextMenu.style;
                    // Style entry 62 of the incoming menu supplies the transition.
                    transition = (ScreenTransition) transitionStyle.get(62);
                }

                CommandTarget prevScreen = currentScreen;
                if (prevScreen != null)
                {
                    if (prevScreen instanceof ScreenTransition)
                    {
                        prevScreen = ((ScreenTransition)prevScreen).nextScreen;
                    }
                }

                if ((prevScreen != null) && (prevScreen instanceof MenuScreen))
                {
                    prevMenu = (MenuScreen)prevScreen;
                    // The outgoing menu is considered when the incoming one has no transition or
                    // when it is a ConfirmScreen. fromNext becomes false even if the outgoing
                    // style has no entry and the incoming transition is kept.
                    if (((transition == null) || (prevMenu instanceof ConfirmScreen))
                        && (prevMenu.style != null))
                    {
                        if ((transition == null)
                            || (prevMenu.style.get(62) != null))
                        {
                            transitionStyle = prevMenu.style;
                            transition = (ScreenTransition)transitionStyle.get(62);
                        }
                        fromNext = false;
                    }
                }

                if (transition != null)
                {
                    // A width of 0 means no sizeChanged has arrived yet, so the default size is
                    // used.
                    int w = width;
                    int h = height;
                    if (w == 0)
                    {
                        w = getDefaultWidth();
                        h = getDefaultHeight();
                    }

                    // currentScreen holds the target while start() runs, then the transition
                    // itself. From here getCurrent() returns the transition.
                    this.currentScreen = screen;
                    transition.start(transitionStyle, this, w, h, prevScreen, screen, fromNext);
                    this.screen = transition;
                    currentScreen = this.screen;

                    // The incoming menu is shown before the outgoing one is hidden, so the
                    // outgoing menu's hide() runs last against the canvas commands.
                    if (nextMenu != null)
                    {
                        nextMenu.show();
                    }

                    if (prevMenu != null)
                    {
                        prevMenu.hide();
                    }

                    transition.show();
                    if (!isShown())
                    {
                        navigator.setScreen(this);
                    }
                    else
                    {
                        repaint();
                    }

                    transitioned = true;
                }
            }
            catch (Exception e)
            {
                // Any failure while setting up the transition falls back to the direct switch
                // below.
                transitioned = false;
            }
        }

        if (!transitioned)
        {
            // While the canvas is hidden, the new screen is not shown here; showNotify shows it
            // later.
            if (isShown())
            {
                // A listener left by the previous screen is dropped and full-screen restored
                // before the next screen registers its own.
                if (commandListener != null)
                {
                    commandListener = null;
                    super.setFullScreenMode(true);
                }

                if (nextScreen != null)
                {
                    nextScreen.show();
                }

                // The new screen gets the last reported size. Width 0 means none was reported.
                if (width != 0)
                {
                    screen.sizeChanged(width, height);
                }
            }

            // The previous screen is hidden only after the new one was shown, so its commands are
            // removed after the new ones are added.
            BaseScreen prevScreen = this.screen;
            this.screen = nextScreen;
            this.currentScreen = screen;
            if (prevScreen != null)
            {
                prevScreen.hide();
            }

            // Globals.activeTarget is kept only when it is the new screen or the new screen is a
            // MenuScreen.
            if ((Globals.activeTarget != screen) && !(screen instanceof MenuScreen))
            {
                Globals.activeTarget = null;
            }

            if (!isShown())
            {
                navigator.setScreen(this);
            }
            else
            {
                repaint();
            }
        }
    }

    //--------------------------------------------------------------------
    // Defined interface functions
    //--------------------------------------------------------------------

    /**
     * Checks whether {@code key} is the left soft key, code -6, while {@code type}
     * is not a direction.
     * @param  key The key code of the pressed key.
     * @param type The game action of the pressed key.
     * @return Whether the soft key is pressed.
     */
    public static boolean isLeftSoftKey(int key, int type)
    {
        // A key that maps to a direction is never taken as a soft key, even if its code is -6.
        if (
            (type == LEFT) ||
            (type == RIGHT) ||
            (type == UP) ||
            (type == DOWN)
        )
            return false;

        return key == -6;
    }

    /**
     * Checks whether {@code key} is the right soft key, code -7, while {@code type}
     * is not a direction.
     * @param  key The key code of the pressed key.
     * @param type The game action of the pressed key.
     * @return Whether the soft key is pressed.
     */
    public static boolean isRightSoftKey(int key, int type)
    {
        if (
            (type == LEFT) ||
            (type == RIGHT) ||
            (type == UP) ||
            (type == DOWN)
        )
            return false;

        return key == -7;
    }

    /**
     * Draws the current screen.
     * @param graphics The graphics object used for rendering purpose.
     */
    protected final void paint(Graphics graphics)
    {
        if (screen != null)
        {
            screen.paint(graphics);
        }
    }

    /**
     * Registers a command listener to this canvas. This listener will
     * be called if any matching commands are issued while this canvas
     * is shown.
     * @param commandListener The listeneer for commands.
     */
    public final void setCommandListener(CommandHandler commandListener)
    {
        this.commandListener = commandListener;
        // The canvas itself is the platform listener. A null handler still lets commandAction
        // route commands to the menu screen.
        super.setCommandListener(this);
    }

    /**
     * Hides the current screen when the canvas is hidden.
     */
    protected final void hideNotify()
    {
        // The screen reference is kept, so showNotify shows the same screen again.
        if (screen != null)
        {
            screen.hide();
        }
    }

    /**
     * Shows the current screen when the canvas becomes visible and starts
     * the ticker if it does not exist yet.
     */
    protected final void showNotify()
    {
        // canvasHeight is taken here only if the constructor read 0.
        if (canvasHeight == 0)
        {
            canvasHeight  = getHeight();
        }

        setFullScreenMode(true);

        boolean newTicker = false;
        // Only one ticker is made across show and hide cycles. It is started after the screen is
        // shown.
        if (Globals.ticker == null)
        {
            Globals.ticker = new Ticker();
            newTicker = true;
        }

        // These calls only fill the width and height caches when they are 0; the results are
        // discarded.
        getDefaultWidth();
        getDefaultHeight();

        if (screen != null)
        {
            screen.show();
            if (width != 0)
                screen.sizeChanged(width, height);
        }

        if (newTicker)
        {
            Globals.ticker.start();
        }
    }

    /**
     * Responds when {@code keyCode} is pressed.
     * @param keyCode The code of the key pressed.
     */
    protected final void keyPressed(int keyCode)
    {
        if (screen != null)
            screen.keyPressed(keyCode);
    }

    /**
     * Periodically reacts when {@code keyCode} is pressed.
     * @param keyCode The code of the key pressed.
     */
    protected final void keyRepeated(int keyCode)
    {
        if (screen != null)
            screen.keyRepeated(keyCode);
    }

    /**
     * Responds when {@code keyCode} is released.
     * @param keyCode The code of the key pressed.
     */
    protected final void keyReleased(int keyCode)
    {
        if (screen != null)
            screen.keyReleased(keyCode);
    }

    /**
     * Handles {@code Canvas sizeChanged} event.
     */
    public final void sizeChanged(int width, int height)
    {
        // The cached size is later used by getDefaultWidth, getDefaultHeight and setCurrent.
        this.width = width;
        this.height = height;

        if (screen != null)
            screen.sizeChanged(width, height);

        repaint();
    }

    /**
     * {@code CommandListener} protocol support.
     * @param command The command to handle.
     * @param displayable The source of the command.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        // Commands that are not ActionCommand are ignored. Without a handler, commands go to a
        // MenuScreen, if that is the active screen.
        if (!(command instanceof ActionCommand));

        else if (commandListener != null)
        {
            // Handled on the display's event thread, serially with the transitions.
            final CommandHandler listener = commandListener;
            final ActionCommand action = (ActionCommand)command;
            // The handler and target are captured now, so a screen change before the runnable runs
            // still delivers to the screen current when the command came.
            final CommandTarget target = currentScreen;
            navigator.runLater(new Runnable()
            {
                public void run()
                {
                    listener.onCommand(action, target);
                }
            });
        }
        else if (screen instanceof MenuScreen)
        {
            ((MenuScreen)screen).handleCommand((ActionCommand)command);
        }
    }

    //--------------------------------------------------------------------
    // Extraction functions
    //--------------------------------------------------------------------

    /**
     * Gets the height of the {@code Canvas} of the application.
     * If the static front displayable canvas exists, the cached
     * height is then returned. Otherwise, a new probe is created
     * to provide the result of {@code getHeight()}.
     * @return The height of the {@code Canvas}.
     */
    public static int getDefaultHeight()
    {
        if (instance != null)
        {
            // A height of 0 is not cached, so the canvas is asked again on each call until it
            // reports a non-zero value.
            return (instance.height != 0) ? instance.height :
                (instance.height = instance.getHeight());
        }

        // Without an instance, a temporary BlankCanvas is created on every call.
        return new BlankCanvas().getHeight();
    }

    /**
     * Gets the width of the {@code Canvas} of the application.
     * If the static front displayable canvas exists, the cached
     * width is then returned. Otherwise, a new probe is created
     * to provide the result of {@code getWidth()}.
     * @return The width of the {@code Canvas}.
     */
    public static int getDefaultWidth()
    {
        if (instance != null)
        {
            return (instance.width != 0) ? instance.width :
                (instance.width = instance.getWidth());
        }

        return new BlankCanvas().getWidth();
    }

    /** Whether screen changes may be animated by a transition. */
    boolean transitionsEnabled = true;
}
