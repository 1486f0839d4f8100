package unnamed;

public final class HighScoreEntry {
    public int    score;
    public String name;

    public HighScoreEntry(int score) {
        this.score = score;
    }

    /**
     * Negative when this entry ranks above the other, so sorting by compareTo ascending puts the
     * highest score first.
     */
    public int compareTo(HighScoreEntry other) {
        // Equal scores give 0. The difference must fit in an int, so scores must stay well inside
        // the int range.
        return other.score - score;
    }
}
