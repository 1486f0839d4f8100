/*
 * Drives the arena picker through Phone, then checks its labels, the selected arena, painted
 * pixels and what the display shows. The tests share static game state, so those that change
 * tourStage or gameMode set them back before they end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ArenaSelectScreenTest {
    /** Paints the screen, the map slid in and the marker arrived; reads the crosshair's line. */
    private static int crosshairColour(ArenaSelectScreen screen) throws Exception {
        // Waits up to 2 s (40 polls of 50 ms) for the map's x to stop being negative, as it is
        // while the map slides in from the left.
        for (int i = 0; i < 40 && screen.mapSprite.bounds.x < 0; i++) {
            Thread.sleep(50);
        }
        Image image = Image.createImage(Layout.screenWidth, Layout.screenHeight);
        // Setting drag progress to its full range paints the marker at the end of its move.
        screen.dragProgress = screen.dragRange;
        screen.paint(image.getGraphics());
        int[] pixel = new int[1];
        // Samples one pixel in the marker's column, one row below the map's top, and masks off the
        // alpha byte.
        image.getRGB(pixel, 0, 1, screen.mapSprite.bounds.x + screen.markerX,
            screen.mapSprite.bounds.y + 1, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    /** Waits for the display to show the match stand-in, and checks what it shows. */
    private static void assertMatchShown(String expected) throws Exception {
        String shown = null;
        // Polls the display for up to 2 s, because the switch to the match form need not happen
        // within the key press.
        for (int i = 0; i < 40 && !expected.equals(shown); i++) {
            Thread.sleep(50);
            Displayable current = Display.getDisplay(GameApp.instance).getCurrent();
            // The match form's first item is a StringItem holding the venue and mode text.
            shown = (current instanceof Form) ? ((StringItem)((Form)current).get(0)).getText() : null;
        }
        assertEquals(expected, shown);
    }

    @Test
    public void startsOnTheArenaPicker() throws Exception {
        ArenaSelectScreen screen = Phone.start();
        assertSame(screen, Application.screen);
        // Starting the picker is checked to have played track 2.
        assertEquals(2, Sound.currentTrack);
        screen = Phone.enter(0, 0);
        assertEquals("QUICK MATCH", screen.titleLabel.text);
        assertEquals("SELECT A LOCATION", screen.locationLabel.text);
        assertEquals("ENGLAND", screen.countryLabel.text);
        // After 2.5 s the entrance slides have ended, so the pitch panel sits at its laid-out y.
        Thread.sleep(2500);
        assertEquals(screen.pitchPanelY, screen.pitchPanel.bounds.y);
        // An open arena draws a green crosshair line; the locked-arena test below expects red.
        assertEquals(0x00FF00, crosshairColour(screen));
    }

    @Test
    public void leftAndRightPickTheArenaAndWrap() throws Exception {
        ArenaSelectScreen screen = Phone.enter(2, 0);
        assertEquals("PRACTICE", screen.titleLabel.text);
        // RIGHT takes ENGLAND (0) to INDIA (1); two LEFTs go back to 0 and then wrap to index 4,
        // AUSTRALIA.
        Phone.press(Canvas.RIGHT);
        assertEquals("INDIA", screen.countryLabel.text);
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.LEFT);
        assertEquals(4, ArenaSelectScreen.selectedArena);
        assertEquals("AUSTRALIA", screen.countryLabel.text);
    }

    @Test
    public void lockedArenaShowsLockedAndCannotBeSelected() throws Exception {
        ArenaSelectScreen screen = Phone.enter(0, 0);
        // Two LEFTs from ENGLAND wrap to 4 and then reach 3, W.INDIES. In quick match that arena
        // is locked, so the crosshair is red, the third side panel shows frame 2 and FIRE leaves
        // selected false.
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.LEFT);
        assertEquals("W.INDIES", screen.countryLabel.text);
        assertEquals(0xFF0000, crosshairColour(screen));
        assertEquals(2, screen.sidePanels[2].frame);
        Phone.press(Canvas.FIRE);
        assertFalse(screen.selected);
    }

    @Test
    public void selectingAnOpenArenaStartsTheMatch() throws Exception {
        ArenaSelectScreen screen = Phone.enter(0, 0);
        // INDIA, index 1, is open, so FIRE selects it and the match form names it with the
        // quick-match mode.
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        assertTrue(screen.selected);
        assertMatchShown("VENUE: INDIA\nMODE: QUICK MATCH");
    }

    @Test
    public void worldTourFixesTheVenue() throws Exception {
        // Stage 1 is the second entry of tourNames, so the title reads TOUR STAGE 2.
        GameState.tourStage = 1;
        ArenaSelectScreen screen = Phone.enter(1, 0);
        assertEquals("TOUR STAGE 2", screen.titleLabel.text);
        assertEquals("NEXT MATCH LOCATION", screen.locationLabel.text);
        // In the tour RIGHT leaves the selection at 0; the test then sets selectedArena itself,
        // and the match gets venue 2, shown as S.AFRICA.
        Phone.press(Canvas.RIGHT);
        assertEquals(0, ArenaSelectScreen.selectedArena);
        ArenaSelectScreen.selectedArena = 2;
        Phone.press(Canvas.FIRE);
        assertEquals(2, GameState.currentMatch.venue);
        assertMatchShown("VENUE: S.AFRICA\nMODE: WORLD TOUR");
        GameState.tourStage = 0;
    }

    @Test
    public void arenaIndexCallsFollowTheMode() throws Exception {
        Phone.start();
        // Tour mode, stage 2: selection 1 gives arena index 3, and the next index is 1; selection
        // 4 gives next 0, while stage 1 with selection 3 gives next 4.
        GameState.gameMode = 1;
        GameState.tourStage = 2;
        ArenaSelectScreen.selectedArena = 1;
        assertEquals(3, ArenaSelectScreen.getArenaIndex());
        assertEquals(1, ArenaSelectScreen.nextArenaIndex());
        ArenaSelectScreen.selectedArena = 4;
        assertEquals(0, ArenaSelectScreen.nextArenaIndex());
        GameState.tourStage = 1;
        ArenaSelectScreen.selectedArena = 3;
        assertEquals(4, ArenaSelectScreen.nextArenaIndex());
        GameState.tourStage = 0;
        // Mode 3 maps selection 5 to index 2. In mode 0 the index is the selection itself, 5, and
        // the next is 6.
        GameState.gameMode = 3;
        ArenaSelectScreen.selectedArena = 5;
        assertEquals(2, ArenaSelectScreen.getArenaIndex());
        GameState.gameMode = 0;
        assertEquals(5, ArenaSelectScreen.getArenaIndex());
        assertEquals(6, ArenaSelectScreen.nextArenaIndex());
    }
}
