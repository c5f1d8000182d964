package unnamed;

/**
 * A text on a form.
 */

public final class TextItem extends FormItem {
	public TextItem(String label, String text, Style style) {
		super(label, text, null, style);
	}
}
