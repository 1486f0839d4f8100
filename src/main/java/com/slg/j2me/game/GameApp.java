/*
 * Starts the game as a MIDlet and keeps it running. On the first startApp it reads the screen size
 * from the canvas, builds the fonts and the shared panel and arrow anims, and reads the Game-Mode
 * and Link properties. It then loads the high scores and shows the arena picker. Every startApp
 * calls startLoop, and each frame runs Input.update before Ui.update. Ui hands expired timers back
 * through onTimer. startMatch swaps the picker for a form showing the match, and that form's Back
 * returns through enterArenaScreen. The high-score table lives in record 1 of the "scores" record
 * store.
 */
package com.slg.j2me.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import com.slg.j2me.lib.sys.Application;

import unnamed.AnimFile;
import unnamed.ArenaSelectScreen;
import unnamed.GameState;
import unnamed.Input;
import unnamed.Layout;
import unnamed.Match;
import unnamed.SystemFont;
import unnamed.Ui;

public final class GameApp extends Application {
    /**
     * Set by the constructor so that static code in Input, Ui and the match form can reach the
     * running MIDlet.
     */
    public static GameApp instance;
    /**
     * Null until the first startApp, which uses that null as its one-time setup flag.
     */
    public ArenaSelectScreen arenaScreen;

    public GameApp() {
        instance = this;
    }

    protected void startApp() {
        // A resumed MIDlet skips this setup and only restarts the loop.
        if (arenaScreen == null) {
            Display.getDisplay(this).setCurrent(canvas);
            Layout.screenWidth  = canvas.getWidth();
            Layout.screenHeight = canvas.getHeight();
            Ui.smallFont = new SystemFont(Font.SIZE_SMALL);
            Ui.largeFont = new SystemFont(Font.SIZE_LARGE);
            // Loaded at once and resident, so the panel and arrow frames keep their image through
            // release().
            AnimFile common = new AnimFile("/common.is.anim", true, true);
            GameState.panelAnim      = common.getAnim("panel");
            GameState.leftArrowAnim  = common.getAnim("left");
            GameState.rightArrowAnim = common.getAnim("right");
            String mode = getAppProperty("Game-Mode");
            if (mode != null) {
                GameState.gameMode = Integer.parseInt(mode.trim());
            }
            String link = getAppProperty("Link");
            if (link != null) {
                Input.open(link.trim());
            }
            loadData();
            arenaScreen = new ArenaSelectScreen();
            enterArenaScreen();
        }
        startLoop();
    }

    public void enterArenaScreen() {
        Display.getDisplay(this).setCurrent(canvas);
        screen = arenaScreen;
        arenaScreen.onEnter();
    }

    /** Leaves the arena screen and hands the match on. */
    public void startMatch(Match match) {
        // The picker's exit slides are started, but the display switches at once to a form showing
        // the venue and mode.
        arenaScreen.onExit();
        Display.getDisplay(this).setCurrent(new MatchStandIn(match));
    }

    /**
     * Runs once per frame on the loop thread; Input goes first so that a location received over
     * the link reaches the picker before Ui moves slides and timers on by deltaMillis.
     */
    protected void update() {
        Input.update();
        Ui.update();
    }

    /** Timer 6 moves the waiting side to the location it was sent, timer 7 confirms it. */
    public void onTimer(int id) {
        // Called by Ui.update when a timer set through Ui.setTimer reaches zero or below; ids
        // other than 6 and 7 are ignored here.
        if (id == 6) {
            arenaScreen.moveToPending();
        } else if (id == 7) {
            arenaScreen.selectArena();
        }
    }

    private static void loadData() {
        try {
            // Opens the store or creates it; on a first run it has no records, so the default
            // table stays, and any failure is printed and startup goes on.
            RecordStore store = RecordStore.openRecordStore("scores", true);
            if (store.getNumRecords() > 0) {
                GameState.highScoreTable.load(
                    new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Writes the high-score table into the record store. */
    public static void saveData() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GameState.highScoreTable.save(new DataOutputStream(bytes));
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("scores", true);
            // Once record 1 exists, each later save overwrites it in place rather than adding
            // another record.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
