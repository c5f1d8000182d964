/*
 * A form item whose label is taken from an ActionCommand and whose key handling depends on whether
 * its sub-menu is open. With the sub-menu closed, a select key acts on the item when
 * interactionMode is non-zero: handleKey calls select(), while handleKeyRepeated passes the
 * command to the owning MenuScreen through invokeCommand. With the sub-menu open, keys are routed
 * to the sub-menu, number keys 1 to 9 pick an entry by index, and a LEFT action that is not from
 * the 4 key leaves it. Any other key falls through to FormItem.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An item with a {@code Command} on selection.
 */

public final class CommandItem extends FormItem
{
    /** The command submitted upon selection */
    protected final ActionCommand command;

    private int padding;
    private int spacing;
    private boolean subMenuOpen;

    public CommandItem(ActionCommand command, Item parent, Style style)
    {
        super(null, command.getLabel(), null, style);
        // Any non-zero interactionMode lets select keys act on this item in both key handlers; 3
        // is the starting value.
        interactionMode = 3;
        // Both start at 5, and loadStyle replaces them with the font height only while padding is
        // 0.
        padding = 5;
        spacing = 5;
        this.command = command;
        this.parent = parent;
    }

    protected final void layout(int columns, int width, int height)
    {
        super.layout(columns, width, height);
    }

    public final void paintContent(int x, int y, int width, int right, Graphics g)
    {
        super.paintContent(x, y, width, right, g);
    }

    protected final boolean handleKey(int key, int type)
    {
        // Computed up front but consulted only when no sub-menu is open.
        boolean selectKey = MenuScreen.isSelectKey(key, type);
        if (subMenuOpen)
        {
            // A LEFT game action calls select() instead of being forwarded, except when it comes
            // from the 4 key, which is forwarded like any other key.
            if ((type == Canvas.LEFT) && (key != Canvas.KEY_NUM4))
            {
                select();
            }
            else
            {
                // No sub-menu instance is held; these calls go through a null reference.
                ((SubMenu) null).hasFocus = true;

                if (!((SubMenu) null).handleKey(key, type))
                {
                    int k;

                    // Number keys map to entries from zero: KEY_NUM1 gives index 0 and KEY_NUM3
                    // gives index 2. The key acts only if that index does not pass getLastIndex().
                    if ((key >= Canvas.KEY_NUM1) && (key <= Canvas.KEY_NUM9) &&
                        ((k = key - Canvas.KEY_NUM1) <= ((SubMenu) null).getLastIndex()))
                    {
                        return ((CommandItem)((SubMenu) null).getItem(k)).select();
                    }

                    select();
                }
            }

            // Every key is consumed while the sub-menu is open, so FormItem never sees it.
            return true;
        }
        else if (selectKey && (interactionMode != 0))
        {
            return select();
        }

        return super.handleKey(key, type);
    }

    protected final boolean handleKeyRepeated(int keyCode, int gameAction)
    {
        // An unfocused item with a closed sub-menu leaves repeated keys entirely to FormItem.
        if (!focused && !subMenuOpen)
        {
            return super.handleKeyRepeated(keyCode, gameAction);
        }

        if (subMenuOpen)
        {
            // Same test as in handleKey: a LEFT not from the 4 key skips straight to closing the
            // sub-menu.
            if ((gameAction != Canvas.LEFT) || (keyCode == Canvas.KEY_NUM4))
            {
                if (((SubMenu) null).handleKeyRepeated(keyCode, gameAction))
                {
                    return true;
                }

                if ((keyCode >= Canvas.KEY_NUM1) && (keyCode <= Canvas.KEY_NUM9))
                {
                    int k;
                    CommandItem cmdItem;
                    if (((k = keyCode - Canvas.KEY_NUM1) <= ((SubMenu) null).getLastIndex()) &&
                        ((cmdItem = (CommandItem)((SubMenu) null).getItem(k)).interactionMode != 0))
                    {
                        cmdItem.invalidate();
                        // The chosen entry is triggered by replaying a FIRE repeat with key code 0
                        // on it.
                        cmdItem.handleKeyRepeated(0, Canvas.FIRE);
                        return true;
                    }

                    // A number past the last entry, or one for an entry whose interactionMode is
                    // 0, is reported as not consumed.
                    return false;
                }
                else if ((gameAction == Canvas.UP) || (gameAction == Canvas.DOWN))
                {
                    // UP and DOWN that the sub-menu did not handle are reported as not consumed,
                    // and the sub-menu stays open.
                    return false;
                }
            }

            // Every remaining key closes the sub-menu, and invalidate() makes the item repaint in
            // its closed state.
            setSubMenu(false);
            invalidate();
            return true;
        }

        if (MenuScreen.isSelectKey(keyCode, gameAction) && (interactionMode != 0))
        {
            invalidate();
            MenuScreen screen = getScreen();
            screen.invokeCommand(command);

            return true;
        }

        return super.handleKeyRepeated(keyCode, gameAction);
    }

    private void setSubMenu(boolean isOpened)
    {
        subMenuOpen = isOpened;
        if (isOpened)
        {
            ((SubMenu) null).reset();
            ((SubMenu) null).moveTo(getAnchor(), 0);
            ((SubMenu) null).setSelection(0);
        }
    }

    public final void loadStyle(Style style)
    {
        super.loadStyle(style);

        // Runs after super.loadStyle so that a style without a font still leaves one for the
        // padding fallback below.
        if (font == null)
        {
            font = Font.getDefaultFont();
        }

        // A zero padding sets padding and spacing to the font height, so a 14-pixel font gives 14
        // for both.
        if (padding == 0)
        {
            padding = font.getHeight();
            spacing = padding;
        }
    }

    public final void setupStyleFlag(Style style, boolean getInsets)
    {
        super.setupStyleFlag(style, getInsets);
    }

    public final void onTick(long time, Bounds changed)
    {
        super.onTick(time, changed);
        if (subMenuOpen && shown)
        {
            ((SubMenu) null).onTick(time, changed);
        }
    }

    protected final void onActivate()
    {
        super.onActivate();
    }

}
