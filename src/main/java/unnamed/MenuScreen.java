/*
 * Keeps views and their vertical centres in two parallel vectors, where index i of one belongs
 * with index i of the other. Every add reruns layout, which centres each view across screenWidth
 * and puts its middle at its given centre.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A full-screen menu: views added with a vertical centre, laid out centred across the screen and
 * painted in the order they were added.
 */
public abstract class MenuScreen extends BoundedView {
    public final int id;
    private final Vector components = new Vector();
    private final Vector centres    = new Vector();

    public MenuScreen(int id) {
        this.id = id;
    }

    public void addComponent(BoundedView view, int centreY) {
        components.addElement(view);
        centres.addElement(new Integer(centreY));
        layoutSprites();
    }

    public void layoutSprites() {
        for (int i = 0; i < components.size(); i++) {
            BoundedView view = (BoundedView)components.elementAt(i);
            // Example: a 100-wide view on a 176 screen gets x 38, and a 20-high view with centre
            // 50 gets y 40.
            view.bounds.x = (Layout.screenWidth - view.bounds.width) / 2;
            view.bounds.y = ((Integer)centres.elementAt(i)).intValue() - view.bounds.height / 2;
        }
    }

    /** Starts the entrance animations. */
    public void onEnter() {
        animateIn();
    }

    /** Starts the exit animations. */
    public void onExit() {
        animateOut();
    }

    public abstract void animateIn();

    public abstract void animateOut();

    public abstract boolean onKey(int keyMask, int keyCode);

    public void paintScene(Graphics g) {
        for (int i = 0; i < components.size(); i++) {
            ((BoundedView)components.elementAt(i)).paint(g);
        }
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, Layout.screenWidth, Layout.screenHeight);
        // The clip was just reset to the full screen, so the flag is cleared; the black fill then
        // covers the screen before the views paint over it in order.
        AnimSet.clipDirty = false;
        g.setColor(0);
        g.fillRect(0, 0, Layout.screenWidth, Layout.screenHeight);
        paintScene(g);
    }
}
