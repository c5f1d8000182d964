/*
 * Builds each style once, when the class is initialised, by chaining put calls keyed by the
 * attribute numbers listed on Style. Several fields name one shared Style object, so a change to
 * one shows through the others.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The application's shared objects: its canvas, its ticker and the styles of its screens.
 */

public final class Globals {
	public static GameCanvas canvas;
	public static CommandTarget activeTarget;
	public static Ticker ticker;

	private static final Integer WHITE = new Integer(0xFFFFFF);
	private static final Integer PINK = new Integer(0xFFE4EC);
	private static final Integer FOCUS = new Integer(0xFF9EBB);
	private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	/** One fade serves every change of screen. */
	private static final FadeTransition fade = new FadeTransition();

	public static final Style formStyle = new Style().put(1, PINK).put(62, fade);
	public static final Style dialogStyle = new Style().put(1, WHITE).put(62, fade);
	public static final Style dialogFormStyle = dialogStyle;
	public static final Style loadingStyle = new Style().put(62, fade);
	public static final Style splashStyle = dialogStyle;

	/**
	 * Layout 3 gives 3 & 3 == 3, so Item.loadStyle centres the image, within a margin of 4.
	 */
	public static final Style imageStyle = new Style().put(5, new Integer(4)).put(8, new Integer(3));
	/**
	 * With margin 2, border 1 and padding 2, Item.doLayout insets the content by 5 on each side,
	 * so a field given width 100 wraps its text at 90.
	 */
	public static final Style inputStyle = new Style().put(1, WHITE).put(3, FONT).put(4, FOCUS)
			.put(5, new Integer(2)).put(6, new Integer(2)).put(7, new Integer(1));
	public static final Style textStyle = new Style().put(3, FONT).put(4, FOCUS).put(6, new Integer(4));
	public static final Style dialogTextStyle = textStyle;
	public static final Style bodyTextStyle = new Style().put(6, new Integer(4))
			.put(3, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
}
