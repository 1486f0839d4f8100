/*
 * Wraps a bold proportional MIDP font for measuring and drawing text.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the MIDP system font, drawn white and clipped to a rectangle.
 */
public final class SystemFont {
    private final Font font;

    public SystemFont(int size) {
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public void drawString(Graphics g, String text, int x, int y, Rect clip) {
        g.setClip(clip.x, clip.y, clip.width, clip.height);
        // The clip now differs from the full screen, so the flag makes the next anim painted
        // without a clip reset it.
        AnimSet.clipDirty = true;
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
