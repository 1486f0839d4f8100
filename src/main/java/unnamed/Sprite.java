/*
 * A view showing one fixed frame of an anim, sized from that frame when built so MenuScreen can
 * centre it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Sprite extends BoundedView {
    public AnimSet anim;
    public int     frame;

    public Sprite(AnimSet anim, int frame) {
        this.anim  = anim;
        this.frame = frame;
        bounds.width  = anim.frames[frame].width;
        bounds.height = anim.frames[frame].height;
    }

    public void paint(Graphics g) {
        anim.drawFrame(g, frame, bounds.x, bounds.y);
    }
}
