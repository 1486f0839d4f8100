/*
 * Plays the other phone over a loopback TCP socket against Input's link. One test acts as the
 * client of a listening side that picks the location, the other as the server a waiting side
 * connects to. Each command crosses the link as two bytes, the command and then the arena.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The test is the other phone, over loopback. */
public class MultiplayerTest {
    @Test
    public void pickingSideSendsTheLocation() throws Exception {
        Phone.start();
        // Binding port 0 gets a free port, which is closed again so that Input's listener can bind
        // it.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Input.open("socket://:" + port);
        Socket other = null;
        // Input listens on its own thread, so connecting is retried up to 50 times, 100 ms apart,
        // until the listener is up.
        for (int i = 0; i < 50 && other == null; i++) {
            try {
                other = new Socket("localhost", port);
            } catch (java.io.IOException ex) {
                Thread.sleep(100);
            }
        }
        // A 10 s read timeout makes a missing byte fail the test instead of hanging it.
        other.setSoTimeout(10000);
        ArenaSelectScreen screen = Phone.enter(0, GameState.multiplayerMode);
        assertEquals("MULTIPLAYER", screen.titleLabel.text);
        assertEquals("SELECT A LOCATION", screen.locationLabel.text);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.FIRE);
        DataInputStream in = new DataInputStream(other.getInputStream());
        // Choosing INDIA sends command 0 and arena 1, and the picking side stays on the picker
        // afterwards.
        assertEquals(0, in.readByte());
        assertEquals(1, in.readByte());
        assertEquals(screen, com.slg.j2me.lib.sys.Application.screen);
        other.close();
    }

    @Test
    public void waitingSideMovesToTheLocationAndConfirmsIt() throws Exception {
        Phone.start();
        ServerSocket server = new ServerSocket(0);
        // A URL with a host makes Input connect and sets multiplayerMode to 2, the waiting side.
        Input.open("socket://localhost:" + server.getLocalPort());
        Socket other = server.accept();
        other.setSoTimeout(10000);
        ArenaSelectScreen screen = Phone.enter(0, GameState.multiplayerMode);
        assertEquals("WAITING FOR LOCATION", screen.locationLabel.text);
        // On the waiting side RIGHT does not move the selection off 0.
        Phone.press(Canvas.RIGHT);
        assertEquals(0, ArenaSelectScreen.selectedArena);
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        DataInputStream in = new DataInputStream(other.getInputStream());
        // Command 0 with arena 2: after 3 s the selection is still 0, and by 4 s the picker shows
        // S.AFRICA, has sent 0, 2 back and is selected.
        out.write(new byte[] {0, 2});
        Thread.sleep(3000);
        assertEquals(0, ArenaSelectScreen.selectedArena);
        Thread.sleep(1000);
        assertEquals("S.AFRICA", screen.countryLabel.text);
        assertEquals(0, in.readByte());
        assertEquals(2, in.readByte());
        assertTrue(screen.selected);
        // A second location, 3, still moves the already selected picker, which sends 0, 3 back and
        // shows W.INDIES.
        out.write(new byte[] {0, 3});
        assertEquals(0, in.readByte());
        assertEquals(3, in.readByte());
        assertEquals("W.INDIES", screen.countryLabel.text);
        other.close();
        server.close();
    }
}
