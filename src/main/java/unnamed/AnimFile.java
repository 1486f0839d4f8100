package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * A resource of named anims: a byte count of anims, then for each its UTF name, a byte count of
 * frames and each frame's x, y, width and height as shorts, then the PNG that the frames cut.
 * The frame sizes are read at once; the image only by load().
 */
public final class AnimFile {
    private final String    resource;
    private final boolean   resident;
    private final Hashtable anims = new Hashtable();
    public Image image;

    /**
     * loadNow loads the image at once; a resident file keeps its image through release().
     */
    public AnimFile(String resource, boolean loadNow, boolean resident) {
        this.resource = resource;
        this.resident = resident;
        try {
            // The header is read now so that getAnim works before the image loads. The stream is
            // closed without reading the PNG.
            open().close();
            if (loadNow) {
                load();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // Reads the header, creating each anim the first time, and leaves the stream at the PNG.
    private DataInputStream open() throws IOException {
        DataInputStream in = new DataInputStream(getClass().getResourceAsStream(resource));
        // Counts are unsigned bytes: 0 to 255 anims per file and 0 to 255 frames per anim.
        int count = in.readUnsignedByte();
        for (int i = 0; i < count; i++) {
            String name = in.readUTF();
            Rect[] frames = new Rect[in.readUnsignedByte()];
            for (int j = 0; j < frames.length; j++) {
                frames[j] = new Rect(in.readShort(), in.readShort(), in.readShort(), in.readShort());
            }
            // Every open() rereads the header. Existing AnimSets are kept, so objects already
            // returned by getAnim stay valid.
            if (!anims.containsKey(name)) {
                anims.put(name, new AnimSet(this, frames));
            }
        }
        return in;
    }

    public AnimSet getAnim(String name) {
        return (AnimSet)anims.get(name);
    }

    public void load() throws IOException {
        // Does nothing while an image is already loaded.
        if (image == null) {
            DataInputStream in = open();
            // The image is decoded from the rest of the stream, which open() left at the PNG.
            image = Image.createImage(in);
            in.close();
        }
    }

    public void release() {
        // A non-resident file draws nothing after release until load() runs again.
        if (!resident) {
            image = null;
        }
    }
}
