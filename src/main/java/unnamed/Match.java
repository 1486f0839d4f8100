/*
 * Holds the venue a match is played at.
 */
package unnamed;

public final class Match {
    public int venue;

    public void setVenue(int venue) {
        this.venue = venue;
    }
}
