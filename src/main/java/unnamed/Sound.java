/*
 * Plays WAV resources on two channels, each channel holding at most one player.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class Sound {
    public static int currentTrack = -1;
    private static final Player[] players = new Player[2];

    /**
     * Plays /trackN.wav on the channel, stopping what the channel played before. Failures are
     * printed.
     */
    public static void play(int channel, int track, boolean loop) {
        // Set before the attempt, so it names the last track asked for even when creating the
        // player fails.
        currentTrack = track;
        try {
            if (players[channel] != null) {
                players[channel].close();
            }
            players[channel] = Manager.createPlayer(
                Sound.class.getResourceAsStream("/track" + track + ".wav"), "audio/x-wav");
            // A loop count of -1 repeats without end; 1 plays once.
            players[channel].setLoopCount(loop ? -1 : 1);
            players[channel].start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
