/*
 * A one-line text view whose bounds take the font's height and the text's width, so MenuScreen can
 * centre it; drawing is clipped to those bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Label extends BoundedView {
    public SystemFont font;
    public String     text;

    public Label(SystemFont font, String text) {
        this.font = font;
        bounds.height = font.getHeight();
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        bounds.width = font.stringWidth(text);
    }

    public void paint(Graphics g) {
        font.drawString(g, text, bounds.x, bounds.y, bounds);
    }
}
