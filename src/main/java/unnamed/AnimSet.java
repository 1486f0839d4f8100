package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimSet {
    /** Set by whatever changes the clip, so that the next painter resets it. */
    public static boolean clipDirty = false;
    public final AnimFile file;
    public final Rect[]   frames;

    public AnimSet(AnimFile file, Rect[] frames) {
        this.file   = file;
        this.frames = frames;
    }

    public void drawFrame(Graphics g, int index, int x, int y) {
        // Without a clip, the current clip is kept unless a painter marked it dirty.
        AnimPainter.paintFrame(g, this, index, x, y, null);
    }
}
