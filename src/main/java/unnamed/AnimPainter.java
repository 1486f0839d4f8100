package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimPainter {
    /**
     * Draws one frame with its top left at x, y, clipped to clip, or with the clip reset when clip
     * is null. Nothing is drawn while the anim's image is not loaded.
     */
    public static void paintFrame(Graphics g, AnimSet anim, int index, int x, int y, Rect clip) {
        // A clip marks the Graphics dirty, so the next unclipped frame resets it.
        if (clip != null) {
            g.setClip(clip.x, clip.y, clip.width, clip.height);
            AnimSet.clipDirty = true;
        } else if (AnimSet.clipDirty) {
            // Reset to a clip larger than the screen, so no part of the screen is cut.
            g.setClip(0, 0, Layout.screenWidth * 2, Layout.screenHeight * 2);
            AnimSet.clipDirty = false;
        }
        Image image = anim.file.image;
        if (image != null) {
            // index must lie within the anim's frames.
            Rect frame = anim.frames[index];
            g.drawRegion(image, frame.x, frame.y, frame.width, frame.height,
                javax.microedition.lcdui.game.Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
