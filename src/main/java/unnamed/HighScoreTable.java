/*
 * Keeps a ten-entry high score list in a Vector ordered by HighScoreEntry.compareTo, seeded from
 * the paired default score and name tables. addEntry inserts a candidate, re-sorts and drops the
 * last entry so the size stays ten, then calls GameApp.saveData; rankOf predicts where a candidate
 * would land. save writes each entry as an int score then a UTF name, and load reads the same
 * pairs back into the existing entries in that order.
 */
package unnamed;

import com.slg.j2me.game.GameApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class HighScoreTable {
    public Vector entries = new Vector();
    /**
     * Paired by index with initialNames to build the default table.
     */
    private static final int[] scoreValues = {
        550, 475, 400, 325, 250, 200, 150, 100, 75, 50
    };
    private static final String[] initialNames = {
        "ZED", "KIT", "OLI", "MAX", "TED", "SAM", "BEN", "LEO", "GUS", "ROY"
    };

    /**
     * Shell sort with gaps halving from size / 2; for ten entries the gaps are 5, 2 and 1, and the
     * final gap-1 pass is a plain insertion sort. Sizes 0 and 1 give gap 0 and are left as they
     * are.
     */
    private static void sortEntries(Vector vector) {
        int gap = vector.size() / 2;
        while (gap > 0) {
            for (int i = 0; i < gap; i++) {
                insertionPass(vector, gap, i);
            }
            gap /= 2;
        }
    }

    /**
     * Sorts the elements at start, start + gap, start + 2 gaps and so on, moving each back past
     * those ordered after it.
     */
    private static void insertionPass(Vector vector, int gap, int start) {
        int i = start + gap;
        while (i < vector.size()) {
            int j = i;
            while (j >= gap) {
                HighScoreEntry current  = (HighScoreEntry)vector.elementAt(j);
                HighScoreEntry previous = (HighScoreEntry)vector.elementAt(j - gap);
                // Entries comparing < 0 move toward the front, so the table ends up ordered by
                // compareTo ascending. Equal entries are not swapped, so an entry added to the
                // sorted table stays below the entries it ties.
                if (current.compareTo(previous) < 0) {
                    swapElements(vector, j, j - gap);
                    j -= gap;
                } else {
                    break;
                }
            }
            i += gap;
        }
    }

    private static void swapElements(Vector vector, int index, int other) {
        Object tmp = vector.elementAt(index);
        vector.setElementAt(vector.elementAt(other), index);
        vector.setElementAt(tmp, other);
    }

    public HighScoreTable() {
        resetTable();
    }

    public final void resetTable() {
        entries.removeAllElements();
        for (int i = 0; i < 10; i++) {
            HighScoreEntry entry = new HighScoreEntry(scoreValues[i]);
            entry.name = initialNames[i];
            entries.addElement(entry);
        }
        sortEntries(entries);
    }

    public final String getScoresText() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
            // One line per entry; getNamesText builds the names in the same order, so the two
            // texts line up.
            buf.append(entry.score).append("\n");
        }
        return buf.toString();
    }

    public final String getNamesText() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
            buf.append(entry.name).append("\n");
        }
        return buf.toString();
    }

    /**
     * Returns 0 when the candidate does not beat the last entry, else the 1-based position of the
     * first entry ordered after it. Example: if entries 0 and 1 come before the candidate and
     * entry 2 after it, the rank is 3. Needs a non-empty table.
     */
    public final int rankOf(HighScoreEntry candidate) {
        HighScoreEntry last = (HighScoreEntry)entries.elementAt(entries.size() - 1);
        if (last.compareTo(candidate) <= 0) {
            return 0;
        }
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
            if (entry.compareTo(candidate) > 0) {
                return i + 1;
            }
        }
        return 0;
    }

    public final void addEntry(HighScoreEntry candidate) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
            // A matching score and name already in the table is ignored, so the same result is not
            // stored twice.
            if (entry.score == candidate.score && candidate.name.equals(entry.name)) {
                return;
            }
        }
        entries.addElement(candidate);
        sortEntries(entries);
        // Dropping the last entry keeps the size at ten; a candidate that sorts last is the one
        // removed.
        entries.removeElementAt(entries.size() - 1);
        GameApp.saveData();
    }

    /**
     * Errors are printed and swallowed, so the stream may hold only some of the entries.
     */
    public final void save(DataOutputStream stream) {
        try {
            for (int i = 0; i < entries.size(); i++) {
                HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
                stream.writeInt(entry.score);
                stream.writeUTF(entry.name);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void load(DataInputStream stream) throws IOException {
        try {
            // Reads exactly as many pairs as the table holds, overwriting in place; on a read
            // error the entries already read keep new values and the rest keep old ones.
            for (int i = 0; i < entries.size(); i++) {
                HighScoreEntry entry = (HighScoreEntry)entries.elementAt(i);
                entry.score  = stream.readInt();
                entry.name = stream.readUTF();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Re-sorted because the order of the stored entries is not checked while reading.
        sortEntries(entries);
    }
}
