package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import java.util.Vector;

/**
 * Fonts, view slides and countdown timers, moved on by the game loop.
 */
public final class Ui {
    public static SystemFont smallFont;
    public static SystemFont largeFont;
    private static final Vector slides = new Vector();
    /**
     * Timer ids are 0 to 7. GameApp acts on 6 and 7.
     */
    private static final int[]  timers = new int[8];

    private static final class Slide {
        BoundedView view;
        int effect;
        int time;
        int duration;
        // Where layout put the view, and where the slide last put it.
        int x;
        int y;
        int lastX;
        int lastY;
    }

    /**
     * Effects 16, 17, 18 and 19 slide the view in from the left, right, top and bottom to where
     * layout put it; 33 and 35 slide it from there out to the right and bottom. The view waits
     * delayMs at the start of its slide, then moves over durationMs.
     */
    public static synchronized void animate(BoundedView view, int effect, int delayMs, int durationMs) {
        // A view has at most one slide. A new one replaces it and starts from wherever the view is
        // now, even in the middle of the old slide.
        for (int i = slides.size() - 1; i >= 0; i--) {
            if (((Slide)slides.elementAt(i)).view == view) {
                slides.removeElementAt(i);
            }
        }
        Slide slide = new Slide();
        slide.view     = view;
        slide.effect   = effect;
        // Negative time counts down the delay. t stays 0 until it reaches 0.
        slide.time     = -delayMs;
        slide.duration = durationMs;
        slide.x = slide.lastX = view.bounds.x;
        slide.y = slide.lastY = view.bounds.y;
        slides.addElement(slide);
        // Placed at once, so the view is at its start point before the next paint.
        place(slide);
    }

    private static void place(Slide slide) {
        Rect bounds = slide.view.bounds;
        // A view moved by layout rather than by the slide has a new end point.
        if (bounds.x != slide.lastX || bounds.y != slide.lastY) {
            // Laid out again while sliding: the new place is the end of the slide.
            slide.x = bounds.x;
            slide.y = bounds.y;
        }
        // t is a 16.16 fraction: 150 ms into a 300 ms slide gives 32768. A duration of 0 never
        // reaches the division.
        int t = (slide.time <= 0) ? 0
              : (slide.time >= slide.duration) ? 65536 : (slide.time << 16) / slide.duration;
        if (slide.effect > 19) {
            // Exit effects run t backwards, so the view leaves its layout place for the off-screen
            // point.
            t = 65536 - t;
        }
        // Effects 33 and 35 share their off-screen points with 17 and 19.
        int fromX = (slide.effect == 16) ? -bounds.width
                  : (slide.effect == 17 || slide.effect == 33) ? Layout.screenWidth : slide.x;
        int fromY = (slide.effect == 18) ? -bounds.height
                  : (slide.effect == 19 || slide.effect == 35) ? Layout.screenHeight : slide.y;
        bounds.x = slide.lastX = ArenaSelectScreen.lerp(t, fromX, slide.x);
        bounds.y = slide.lastY = ArenaSelectScreen.lerp(t, fromY, slide.y);
    }

    /**
     * A value of 0 or less leaves the timer idle.
     */
    public static void setTimer(int id, int ms) {
        timers[id] = ms;
    }

    /**
     * One frame of the game loop: moves the slides on and runs down the timers, handing each that
     * runs out to the game.
     */
    public static synchronized void update() {
        // Walks backwards so removals don't skip slides.
        for (int i = slides.size() - 1; i >= 0; i--) {
            Slide slide = (Slide)slides.elementAt(i);
            slide.time += Application.deltaMillis;
            place(slide);
            // The last place() call sets the end point, at t of 65536.
            if (slide.time >= slide.duration) {
                slides.removeElementAt(i);
            }
        }
        for (int id = 0; id < timers.length; id++) {
            if (timers[id] > 0) {
                timers[id] -= Application.deltaMillis;
                // Fires once. A 100 ms timer on 30 ms frames is at 10 after three frames and fires
                // on the fourth, at -20.
                if (timers[id] <= 0) {
                    GameApp.instance.onTimer(id);
                }
            }
        }
    }
}
