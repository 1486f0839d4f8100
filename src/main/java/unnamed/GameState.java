package unnamed;

public final class GameState {
    /** 0 QUICK MATCH, 1 WORLD TOUR, 2 PRACTICE, as ArenaSelectScreen.matchModes. */
    public static int gameMode = 0;
    public static int tourStage = 0;
    public static final String[] tourNames = {"TOUR STAGE 1", "TOUR STAGE 2", "TOUR STAGE 3"};
    /** 0 single player, 1 the side that picks the location, 2 the side that waits for it. */
    public static int multiplayerMode = 0;
    /** unlocked[1] is the highest arena open: the first tour stage's arenas. */
    public static int[] unlocked = {0, 2};
    public static AnimSet panelAnim;
    public static AnimSet leftArrowAnim;
    public static AnimSet rightArrowAnim;
    /**
     * One shared Match, which is reused for every match.
     */
    public static Match currentMatch = new Match();
    public static HighScoreTable highScoreTable = new HighScoreTable();

    /** The arena of that stop of the current tour stage. */
    public static int venueFor(int stop) {
        // tourStage and stop must both index venueOrder. tourNames lists three stages.
        return ArenaSelectScreen.venueOrder[tourStage][stop];
    }
}
