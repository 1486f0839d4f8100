/*
 * Checks the shared GameState table: its default ten rows, the rank a new score would take, where
 * added entries land, and that adding writes the table to record 1 of the scores store. Each test
 * resets the table first, because every test works on the same static instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTableTest {
    private HighScoreTable table;

    /**
     * The constructor takes only the score, so the name is set separately.
     */
    private static HighScoreEntry entry(int score, String name) {
        HighScoreEntry entry = new HighScoreEntry(score);
        entry.name = name;
        return entry;
    }

    private String name(int index) {
        return ((HighScoreEntry)table.entries.elementAt(index)).name;
    }

    @Before
    public void resetTheGamesTable() throws Exception {
        Phone.start();
        table = GameState.highScoreTable;
        table.resetTable();
    }

    @Test
    public void defaultTableRunsFromZedToRoy() {
        assertEquals("550\n475\n400\n325\n250\n200\n150\n100\n75\n50\n", table.getScoresText());
        assertEquals("ZED\nKIT\nOLI\nMAX\nTED\nSAM\nBEN\nLEO\nGUS\nROY\n", table.getNamesText());
    }

    @Test
    public void rankOfGivesThePlaceOnlyForABetterScore() {
        // rankOf is 0 when the score does not beat the last row, 50; otherwise it is a 1-based
        // place: 51 is 10th, 400 ties OLI and ranks 4th below it, and 600 is 1st.
        assertEquals(0, table.rankOf(entry(49, "NEW")));
        assertEquals(0, table.rankOf(entry(50, "NEW")));
        assertEquals(10, table.rankOf(entry(51, "NEW")));
        assertEquals(4, table.rankOf(entry(400, "NEW")));
        assertEquals(1, table.rankOf(entry(600, "NEW")));
    }

    @Test
    public void addEntryInsertsAtItsRankAndKeepsTiesInOrder() {
        table.addEntry(entry(300, "NEW"));
        table.addEntry(entry(300, "NEW"));
        // The 50 row is pushed off, leaving ten rows with NEW at index 4.
        assertEquals("550\n475\n400\n325\n300\n250\n200\n150\n100\n75\n", table.getScoresText());
        assertEquals("NEW", name(4));
        // A tied 400 goes below the existing OLI, at index 3.
        table.addEntry(entry(400, "TIE"));
        assertEquals("OLI", name(2));
        assertEquals("TIE", name(3));
        // The last row is now LEO's 100, which LOW only ties, so LOW gets no place and LEO stays
        // at index 9.
        table.addEntry(entry(100, "LOW"));
        assertEquals("LEO", name(9));
    }

    @Test
    public void addEntrySavesTheTableForTheNextStart() throws Exception {
        table.addEntry(entry(300, "NEW"));
        // Opened without create, so a missing store throws instead of yielding a new empty one.
        RecordStore store = RecordStore.openRecordStore("scores", false);
        HighScoreTable loaded = new HighScoreTable();
        loaded.load(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
        store.closeRecordStore();
        assertEquals(table.getNamesText(), loaded.getNamesText());
        assertEquals(table.getScoresText(), loaded.getScoresText());
    }
}
