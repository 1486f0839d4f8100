package unnamed;

import com.slg.j2me.game.GameApp;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/** Starts the game's MIDlet once per JVM in headless MicroEmulator, and presses its keys. */
final class Phone {
    static ArenaSelectScreen start() throws Exception {
        // Boots the emulator only on the first call; later calls reuse the running MIDlet.
        if (GameApp.instance == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
                "src/test/resources/test.jad", "com.slg.j2me.game.GameApp"});
        }
        // Waits at most 100 × 50 ms, about 5 seconds; arenaScreen may still be null.
        for (int i = 0; i < 100 && GameApp.instance.arenaScreen == null; i++) {
            Thread.sleep(50);
        }
        return GameApp.instance.arenaScreen;
    }

    /** Leaves the arena screen and enters it again in the given modes, on ENGLAND. */
    static ArenaSelectScreen enter(int gameMode, int multiplayerMode) throws Exception {
        ArenaSelectScreen screen = start();
        screen.onExit();
        GameState.gameMode = gameMode;
        GameState.multiplayerMode = multiplayerMode;
        ArenaSelectScreen.selectedArena = 0;
        GameApp.instance.enterArenaScreen();
        return screen;
    }

    /** Presses the key of a game action through the canvas. */
    static void press(int gameAction) throws Exception {
        Canvas canvas = GameApp.instance.canvas;
        // keyPressed is protected, hence reflection and setAccessible.
        Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        keyPressed.setAccessible(true);
        // keyPressed takes a key code, not a game action.
        keyPressed.invoke(canvas, canvas.getKeyCode(gameAction));
    }
}
