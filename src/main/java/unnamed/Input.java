package unnamed;

import com.slg.j2me.game.GameApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Canvas;

/**
 * Keys, and the link to the other phone: each command goes over it as two bytes, the command and
 * the selected arena.
 */
public final class Input implements Runnable {
    /**
     * Sent as the first byte of each pair. The receiver acts only on command 0.
     */
    public static int pendingCommand = 0;
    /**
     * Null until the link opens. sendCommand before then prints the exception it gets.
     */
    private static DataOutputStream out;
    // The selection of a command 0 that arrived and is not yet handed on, or -1.
    private static volatile int received = -1;
    private final String url;

    private Input(String url) {
        this.url = url;
    }

    /** The key mask that onKey reads: 2 left, 4 right, 0x10 fire or 5, 0x200 the left soft key. */
    public static int keyMask(int gameAction, int keyCode) {
        // The soft key is checked first, so it wins over any game action.
        if (keyCode == -6) {
            return 0x200;
        }
        if (gameAction == Canvas.LEFT) {
            return 2;
        }
        if (gameAction == Canvas.RIGHT) {
            return 4;
        }
        // Key 5 counts as fire even when getGameAction does not map it.
        return (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) ? 0x10 : 0;
    }

    /**
     * Opens the link in the background: the side that listens ("socket://:port") picks the
     * location, the side that connects ("socket://host:port") waits for it.
     */
    public static void open(String url) {
        GameState.multiplayerMode = url.startsWith("socket://:") ? 1 : 2;
        new Thread(new Input(url)).start();
    }

    public void run() {
        try {
            // Blocks this thread until the link opens; a listening URL also waits here for the
            // other phone.
            Connection connection = Connector.open(url);
            StreamConnection link = (connection instanceof StreamConnectionNotifier)
                ? ((StreamConnectionNotifier)connection).acceptAndOpen()
                : (StreamConnection)connection;
            out = link.openDataOutputStream();
            DataInputStream in = link.openDataInputStream();
            while (true) {
                // readByte is signed: a selection above 127 arrives negative, and update() ignores
                // it.
                int command   = in.readByte();
                int selection = in.readByte();
                // Every pair is read in full, even when ignored, so the two bytes of later pairs
                // stay aligned.
                if (command == 0 && GameState.multiplayerMode == 2) {
                    // A newer location overwrites one not yet handed on.
                    received = selection;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void sendCommand() {
        try {
            out.writeByte(pendingCommand);
            // Only the low 8 bits of selectedArena are sent.
            out.writeByte(ArenaSelectScreen.selectedArena);
            out.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Hands a received location to the arena screen, on the game loop's thread. */
    public static void update() {
        // Read once, so the check and the handoff see the same value.
        int selection = received;
        if (selection >= 0) {
            received = -1;
            GameApp.instance.arenaScreen.setPendingChoice(selection);
        }
    }
}
