package com.slg.j2me.lib.sys;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.Input;
import unnamed.MenuScreen;

/**
 * MIDlet base: a full-screen canvas painting the current screen and handing it the key presses,
 * and the frame loop that updates the game and repaints.
 */
public abstract class Application extends MIDlet implements Runnable {
    /** Milliseconds since the last frame, and the same in 16.16 seconds. */
    public static int deltaMillis = 0;
    /**
     * deltaFixed example: a 30 ms frame gives (30 << 16) / 1000 = 1966.
     */
    public static int deltaFixed  = 0;
    public static MenuScreen screen;
    /**
     * Volatile because pauseApp and destroyApp clear it from another thread while run() checks it
     * every frame.
     */
    private volatile Thread loop;

    public final Canvas canvas = new Canvas() {
        {
            setFullScreenMode(true);
        }

        protected void paint(Graphics g) {
            if (screen != null) {
                screen.paint(g);
            }
        }

        protected void keyPressed(int keyCode) {
            if (screen != null) {
                // Runs on the event thread, not the loop thread that calls update().
                screen.onKey(Input.keyMask(getGameAction(keyCode), keyCode), keyCode);
            }
        }
    };

    /** One frame of the game, on the loop's thread. */
    protected abstract void update();

    /** Starts the frame loop unless it runs. */
    protected final void startLoop() {
        // loop is null only before the first start and after pause or destroy.
        if (loop == null) {
            loop = new Thread(this);
            loop.start();
        }
    }

    public void run() {
        long last = System.currentTimeMillis();
        // Clearing or replacing loop ends this thread after its current frame.
        while (loop == Thread.currentThread()) {
            long now = System.currentTimeMillis();
            deltaMillis = (int)(now - last);
            // The shift is done in long: in int, deltaMillis << 16 overflows once a frame exceeds
            // 32767 ms.
            deltaFixed  = (int)(((long)deltaMillis << 16) / 1000);
            last = now;
            update();
            canvas.repaint();
            // Waits for the paint, so paint and the next update() never overlap.
            canvas.serviceRepaints();
            try {
                // A fixed 30 ms pause between frames, on top of the frame's own time.
                Thread.sleep(30);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /** Stops the frame loop; startApp starts it again. */
    protected void pauseApp() {
        loop = null;
    }

    protected void destroyApp(boolean unconditional) {
        loop = null;
    }
}
