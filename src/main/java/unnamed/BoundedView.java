/*
 * Base for a drawable element owning a bounds rectangle, full screen by default, with an optional
 * layout hook.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BoundedView {
    public Rect bounds = new Rect(0, 0, Layout.screenWidth, Layout.screenHeight);

    public void layout() {}

    public abstract void paint(Graphics g);
}
